#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by maven-antrun-plugin).
#   main: unpack the AAR libraries' classes into target/classes, then make R and the resource apk
#         with Debian's aapt2 from src/main/res, the AARs' res and the manifest.
#   test: unpack the test-only AARs into target/test-classes and tell Robolectric where the
#         resource apk and manifest are.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target

unpack() { # $1 = folder of .aar files, $2 = classes folder, $3 = folder of AARs to skip
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/$(basename "$f")" ] && continue
    d="${f%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}

if [ "$1" = main ]; then
  unpack "$T/aar/main" "$T/classes"
  # androidx.core names android:lStar (API 31), which Debian's API 29 framework lacks.
  grep -rl '<attr name="android:lStar"/>' "$T"/aar/main/*/res 2>/dev/null | while read -r x; do
    sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' "$x"
  done
  res=() pkgs=()
  for d in "$T"/aar/main/*/; do
    if [ -d "$d/res" ]; then
      aapt2 compile --dir "$d/res" -o "$d/res.zip"
      res+=(-R "$d/res.zip")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
  aapt2 compile --dir src/main/res -o "$T/app-res.zip"
  mkdir -p "$T/generated-sources/r"
  aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --java "$T/generated-sources/r" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${res[@]}" -R "$T/app-res.zip"
else
  unpack "$T/aar/test" "$T/test-classes" "$T/aar/main"
  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dortevia.icannetzero
PROPS
fi
