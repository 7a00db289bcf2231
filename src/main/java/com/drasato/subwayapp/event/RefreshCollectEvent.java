/*
 * Empty marker event: its type alone is the signal, with no payload.
 */
package com.drasato.subwayapp.event;

public class RefreshCollectEvent {
}
