#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks each AAR that Maven copied into
# target/aars (main) and target/test-aars (tests), puts their classes on the class path (target/classes,
# target/test-classes), links the app's res with every AAR's res through Debian's aapt, and writes R for
# the app and each library package, the resource apk, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for kind in aars test-aars; do
  out=$T/classes
  [ "$kind" = test-aars ] && out=$T/test-classes
  for a in "$T/$kind"/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -q -o "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      done
      # Rewrite the AAR's values into the form aapt 1 reads (fix_values.py says how).
      [ -f "$d/res/values/values.xml" ] && python3 build/fix_values.py "$d/res/values/values.xml"
    fi
    if [ "$kind" = aars ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

assets=""
[ -d src/main/assets ] && assets="android_merged_assets=$PWD/src/main/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.monitor.oascore
$assets
PROPS
