#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac and surefire
# see them, and has aapt make R for the app and each library, and the resources apk that
# Robolectric loads through test_config.properties.
set -euo pipefail
here=$(pwd)
out=target
rm -rf $out/aar $out/generated-sources/r
mkdir -p $out/aar $out/generated-sources/r $out/classes $out/test-classes/com/android/tools
res=() packages=()
for aar in $out/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $out/generated-sources/r -F $out/resources.apk
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$here/$out/resources.apk
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.garritia.coderz.infantjesus
PROPS
