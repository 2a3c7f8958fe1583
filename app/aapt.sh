#!/usr/bin/env bash
# Runs Debian's aapt on the app's manifest and res/ with every Android library's res/: it makes R.java
# for the app and each library package, the resources apk, and the config Robolectric reads them by.
set -euo pipefail
root=$1
out=$2
libs=()
packages=()
for aar in "$root"/libs/target/aars/*/; do
    [ -d "$aar/res" ] && libs+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libs[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.obbefen.vb800
PROPS
