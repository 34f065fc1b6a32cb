#!/bin/sh
# Runs in Maven's generate-sources phase (see pom.xml).
# 1. Makes target/src-main: a tree of links to src/main/java that leaves out every file named in
#    build/not-built.txt (kotlin-maven-plugin has no excludes).
# 2. Unpacks the AAR libraries: their classes go to target/classes (test AARs to
#    target/test-classes), their resources and assets to aapt.
# 3. Runs aapt once over the app's resources and the AARs' resources: R classes for the app's
#    package and every package in build/r-packages.txt, and target/resources.ap_ for Robolectric.
# Arguments: main AARs (':'-joined), test AARs (':'-joined), target SDK.
set -e
MAIN_AARS="$1"; TEST_AARS="$2"; TARGET_SDK="$3"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-main"
mkdir -p "$T/src-main"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | sort > "$T/all-sources.txt"
grep -v '^#' build/not-built.txt | sed 's/[[:space:]]*$//' | grep -v '^$' | sort -u > "$T/left-out.txt"
comm -23 "$T/all-sources.txt" "$T/left-out.txt" | while read -r f; do
  mkdir -p "$T/src-main/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/src-main/$f"
done

AAR_DIR="$T/aars"
mkdir -p "$AAR_DIR" "$T/classes" "$T/test-classes"
RES_ARGS=""; ASSET_ARGS=""; PKGS=""
unpack() {  # $1 aar, $2 classes dir
  name=$(basename "$1" .aar)
  dir="$PWD/$AAR_DIR/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      sed -i -e 's/<id name=/<item type="id" name=/g' \
             -e 's/\(<attr [^>]*name="android:[^"]*"[^>]*\) format="[^"]*"/\1/g' \
             -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
             -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' "$f"
    done
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true); fi
  # Kotlin finds a library's top-level functions (viewModelScope, lifecycleScope, ...) through its .kotlin_module.
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null || true); done
  [ -d "$dir/res" ] && RES_ARGS="$RES_ARGS -S $dir/res"
  [ -d "$dir/assets" ] && ASSET_ARGS="$ASSET_ARGS -A $dir/assets"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
  return 0
}
echo "$MAIN_AARS" | tr ':' '\n' > "$T/aars-main.txt"
echo "$TEST_AARS" | tr ':' '\n' > "$T/aars-test.txt"
while read -r a; do [ -n "$a" ] && unpack "$a" "$PWD/$T/classes"; done < "$T/aars-main.txt"
while read -r a; do [ -n "$a" ] && unpack "$a" "$PWD/$T/test-classes"; done < "$T/aars-test.txt"

for p in $(grep -v '^#' build/r-packages.txt); do PKGS="$PKGS:$p"; done
[ -d src/main/assets ] && ASSET_ARGS="-A src/main/assets $ASSET_ARGS"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS $ASSET_ARGS \
  -I "$FRAMEWORK" --min-sdk-version 21 --target-sdk-version "$TARGET_SDK" \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" -F "$T/resources.ap_"
