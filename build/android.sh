#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run from the pom in generate-sources:
# 1. unpack each AAR: its classes (and libs/*.jar) into target/classes (test AARs into target/test-classes),
#    its res/ for aapt, with the three aapt2-only forms that aapt v1 rejects rewritten;
# 2. drop the generated twins of proto classes that the first commit already defines;
# 3. aapt (v1, Debian) makes R for the app and every AAR package, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/android $T/generated-sources/android

# AARs compiled against android.support are jetified to androidx first (build/Jetify.java, served jetifier-processor).
JETIFY='refresh-layout-kernel-*'
xdir() { # aar -> its unpacked dir
  case $(basename "$1") in $JETIFY) echo "$T/aars/x/$(basename "$1" .aar)-jetified" ;; *) echo "$T/aars/x/$(basename "$1" .aar)" ;; esac
}

unpack() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d src=$aar
    d=$(xdir "$aar")
    if [ ! -d "$d" ]; then
      case $(basename "$aar") in $JETIFY)
        src=$T/aars/$(basename "$aar" .aar)-jetified.aar
        java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$src" ;;
      esac
      mkdir -p "$d" && unzip -qqo "$src" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
        find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -f "$d/classes.jar" ] && { unzip -qqo "$d/classes.jar" -d "$2" -x "META-INF/*" || [ $? -eq 1 ]; }
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*'; done
  done
  return 0
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

# Generated twins of first-commit classes: the first commit's file is the one built.
if [ -d $T/generated-sources/protobuf ]; then
  (cd $T/generated-sources/protobuf && find . -name '*.java') | while read -r f; do
    if [ -f "src/main/java/$f" ]; then rm -f "$T/generated-sources/protobuf/$f"; fi
  done
fi

# Resources.
res_args=(-S src/main/res)
pkgs=()
for m in $T/aars/main/*.aar; do
  d=$(xdir "$m")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/android && mkdir -p $T/generated-sources/android
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res_args[@]}" -A src/main/assets \
  -J $T/generated-sources/android --extra-packages "$extra" -F $T/android/resources.ap_
