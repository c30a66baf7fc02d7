#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class
# path (target/classes), makes R for the app and every library package with Debian's aapt,
# and writes the resource table and test_config.properties that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target/classes
mkdir -p "$out/com/android/tools" target/generated-sources/r target/aars
res=(-S src/main/res)
pkgs=()
for a in target/aar-files/*.aar; do
    d=target/aars/$(basename "$a" .aar)
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    if [ ! -f "$d/.unpacked" ]; then
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true
        done
        touch "$d/.unpacked"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/ajmall.ap_ \
    --extra-packages "$extra"
cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/ajmall.ap_
android_custom_package=com.allerel.ajmall
PROPS
