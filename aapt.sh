#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) in target/: unpacks the AARs that copy-dependencies put in
# aar/<scope>/, puts their classes.jar into classes/ (compile) or test-classes/ (test), and runs
# aapt once over the app's and the compile-scope AARs' resources: R classes into
# generated-sources/r and the resource apk that Robolectric reads into resources.ap_.
# Arguments: the project folder, the framework-res.apk to link against.
set -euo pipefail
base=$1 framework=$2
mkdir -p classes test-classes generated-sources/r
res=() pkgs=''
for scope in compile test; do
  for aar in aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    out=classes; [ $scope = test ] && out=test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out
    if [ $scope = compile ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      pkgs="$pkgs${pkgs:+:}$pkg"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" \
  -S "$base/src/main/res" "${res[@]}" -I "$framework" --extra-packages "$pkgs" \
  -J generated-sources/r -F resources.ap_
