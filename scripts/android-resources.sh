#!/bin/bash
# Joins the unpacked AAR libraries to the build: their classes go into the build's
# classes, their resources are adapted for aapt 1 and compiled with src/main/res,
# which gives R for this app, its other packages and every library.
# Usage: android-resources.sh BUILD_DIR
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
BUILD="$1"
AARS="$BUILD/aars"
RES="$BUILD/aar-res"
GEN="$BUILD/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/classes" "$RES" "$GEN" "$AARS"
for aar in "$BUILD"/aar-files/*.aar; do
  dir="$AARS/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
done

if [ -d "$ROOT/src/main/res/navigation" ]; then
  echo "aapt 1 has no navigation type: put navigation graphs in res/xml and name them @xml/..." >&2; exit 1
fi
packages="com.tortavio.common:com.evnonex.onboardingnew:com.evnonex.subscription"
res_args=(-S "$ROOT/src/main/res")
for dir in "$AARS"/*/; do
  name="$(basename "$dir")"
  stamp="$RES/$name.done"
  if [ ! -f "$stamp" ]; then
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$BUILD/classes" -x 'META-INF/*'
      # Kotlin needs the module files to see a library's top-level functions.
      unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$BUILD/classes" 2>/dev/null || true
    fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$BUILD/classes" -x 'META-INF/*'; done
    rm -rf "$RES/$name"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$RES/$name"
      # aapt 1 does not read these forms of newer AARs.
      find "$RES/$name" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
      find "$RES/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$stamp"
  fi
  [ -d "$RES/$name" ] && res_args+=(-S "$RES/$name")
  if [ -d "$RES/$name" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$ROOT/src/main/assets" \
  --extra-packages "$packages" -I "$FRAMEWORK" -J "$GEN" -F "$BUILD/resources.ap_"

# Robolectric finds the manifest and the compiled resources through this file.
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=com.zalvedor.flatstomachworkout
EOF
