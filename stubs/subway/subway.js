/*
 * Stand-in for the AMap subway map script (https://webapi.amap.com/subway), which can't be had
 * here; it is no renderer. It serves the app's map page in a browser check only: the check serves
 * this file in place of the script's address and stations.json (beside it) in place of
 * <script folder>/stations.json. It holds only the members that the page calls: subway(id,
 * {adcode}), event.on, getLineList, addMarker, clearMarker, setStart, setEnd and route. It places
 * each station of the city by its lnglat as a dot with its name, fires station.touch on a station,
 * subway.touch on blank space and subway.complete once drawn. A city without data shows an empty
 * map.
 */
(function () {
    var script = document.currentScript;
    var callback = /[?&]callback=([^&]*)/.exec(script.src);
    var dataUrl = script.src.replace(/[^\/]*$/, "stations.json");
    var SVG = "http://www.w3.org/2000/svg";

    function el(parent, name, attrs) {
        var node = document.createElementNS(SVG, name);
        Object.keys(attrs).forEach(function (key) {
            node.setAttribute(key, attrs[key]);
        });
        parent.appendChild(node);
        return node;
    }

    window.subway = function (id, opts) {
        var handlers = {}, lines = [], dots = {}, byName = {}, routeLine = null;
        var container = document.getElementById(id);
        var svg = el(container, "svg", {width: "100%", height: "100%"});

        function fire(name, ev, info) {
            (handlers[name] || []).forEach(function (handler) {
                handler(ev, info);
            });
        }

        // A station by id or name, as the members take either.
        function stationOf(idOrName) {
            for (var name in byName) {
                if (name === idOrName || byName[name].ids.indexOf(idOrName) >= 0) {
                    return byName[name];
                }
            }
        }

        function paint(idOrName, color) {
            var station = stationOf(idOrName);
            if (station) {
                station.dot.setAttribute("fill", color);
            }
        }

        function draw() {
            var box = svg.getBoundingClientRect(), pad = 40, points = [];
            lines.forEach(function (line) {
                line.stations.forEach(function (st) {
                    points.push(st.lnglat.split(",").map(Number));
                });
            });
            var minX = Math.min.apply(null, points.map(function (p) { return p[0]; }));
            var maxX = Math.max.apply(null, points.map(function (p) { return p[0]; }));
            var minY = Math.min.apply(null, points.map(function (p) { return p[1]; }));
            var maxY = Math.max.apply(null, points.map(function (p) { return p[1]; }));
            function xy(lnglat) {
                var p = lnglat.split(",").map(Number);
                return [pad + (p[0] - minX) / (maxX - minX || 1) * (box.width - 2 * pad),
                    pad + (maxY - p[1]) / (maxY - minY || 1) * (box.height - 2 * pad)];
            }
            lines.forEach(function (line) {
                el(svg, "polyline", {
                    points: line.stations.map(function (st) { return xy(st.lnglat).join(","); }).join(" "),
                    fill: "none", stroke: line.color, "stroke-width": 4
                });
            });
            lines.forEach(function (line) {
                line.stations.forEach(function (st, i) {
                    var station = byName[st.name];
                    if (!station) {
                        var p = xy(st.lnglat);
                        station = byName[st.name] = {name: st.name, ids: [], next: [], xy: p};
                        station.dot = el(svg, "circle", {cx: p[0], cy: p[1], r: 7, fill: "#FFFFFF", stroke: "#333333"});
                        el(svg, "text", {x: p[0] + 9, y: p[1] - 6, "font-size": 11}).textContent = st.name;
                        station.dot.addEventListener("click", function (ev) {
                            ev.stopPropagation();
                            fire("station.touch", ev, {id: st.id});
                        });
                    }
                    station.ids.push(st.id);
                    if (i > 0) {
                        station.next.push(line.stations[i - 1].name);
                        byName[line.stations[i - 1].name].next.push(st.name);
                    }
                });
            });
            svg.addEventListener("click", function (ev) {
                fire("subway.touch", ev, {});
            });
            fire("subway.complete", null, {id: opts.adcode});
        }

        var request = new XMLHttpRequest();
        request.open("GET", dataUrl);
        request.onload = function () {
            var city = JSON.parse(request.responseText)[opts.adcode];
            lines = city ? city.lines : [];
            draw();
        };
        request.send();

        return {
            event: {
                on: function (name, handler) {
                    (handlers[name] = handlers[name] || []).push(handler);
                }
            },
            getLineList: function (cb) {
                cb(lines);
            },
            addMarker: function (idOrName) {
                paint(idOrName, "#FFC107");
            },
            clearMarker: function (idOrName) {
                paint(idOrName, "#FFFFFF");
            },
            setStart: function (idOrName) {
                paint(idOrName, "#2E7D32");
            },
            setEnd: function (idOrName) {
                paint(idOrName, "#C62828");
            },
            // The fewest-stops path between the two stations, drawn over the map.
            route: function (from, to) {
                var first = stationOf(from), last = stationOf(to), previous = {}, queue = [first.name];
                previous[first.name] = first.name;
                while (queue.length && !previous[last.name]) {
                    var name = queue.shift();
                    byName[name].next.forEach(function (next) {
                        if (!previous[next]) {
                            previous[next] = name;
                            queue.push(next);
                        }
                    });
                }
                if (!previous[last.name]) {
                    return;
                }
                var path = [last.name];
                while (path[0] !== first.name) {
                    path.unshift(previous[path[0]]);
                }
                if (routeLine) {
                    svg.removeChild(routeLine);
                }
                routeLine = el(svg, "polyline", {
                    points: path.map(function (name) { return byName[name].xy.join(","); }).join(" "),
                    fill: "none", stroke: "#FF6F00", "stroke-width": 8, "stroke-opacity": 0.6
                });
            }
        };
    };

    if (callback) {
        window[callback[1]]();
    }
})();
