#!/usr/bin/env bash
# What the Android Gradle plugin would do before compiling and unit-testing, for Maven.
# Maven has copied every AAR of the build into target/aar-files/{main,all} (dependency:copy-dependencies).
# This script: puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main scope) or
# target/test-classes (test-only AARs); compiles and links all resources with Debian's aapt2 into
# target/resources.ap_ (binary resources for Robolectric); writes the app's R.java and one tiny R per
# library package; and writes Robolectric's com/android/tools/test_config.properties.
# Needs: unzip, aapt2 (Debian package "aapt") and /usr/share/android-framework-res/framework-res.apk
# (Debian package "android-framework-res", Android 10 = API 29).
set -euo pipefail
T=$1 APP_PKG=$2 MANIFEST=$3 RES=$4 SRC=$5 LEFT_OUT=$6
# The sources that compile: src/main/java less the left-out list (one path a line, relative to SRC).
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$LEFT_OUT" | sed '/^$/d') \
  | (cd "$SRC" && xargs -r cp --parents -t "$T/src-main") || true
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$T/res-flat" "$GEN"
mkdir -p "$T/aar" "$T/res-flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/android-stub/res/values"

pkgs=()
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  # unzip exits 11 when one of the patterns matches nothing (e.g. no libs/ or res/)
  unzip -qqo "$f" 2>/dev/null -d "$d" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' || [ $? -eq 11 ]
  out=$T/test-classes; [ -f "$T/aar-files/main/$n.aar" ] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" 2>/dev/null -d "$out" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; }
  done
  [ -d "$d/res" ] && aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# framework-res.apk is API 29; androidx.core >= 1.7 refers to android:attr/lStar (API 31).
# A one-attribute stub of package "android" gives aapt2 that symbol with its real id (0x01010647).
cat > "$T/android-stub/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$T/android-stub/res/values/public.xml" <<'EOF'
<resources><public type="attr" name="lStar" id="0x01010647"/><attr name="lStar" format="float"/></resources>
EOF
aapt2 compile --dir "$T/android-stub/res" -o "$T/android-stub/res.zip"
aapt2 link -o "$T/android-stub/android-stub.apk" --manifest "$T/android-stub/AndroidManifest.xml" "$T/android-stub/res.zip"

mkdir -p "$T/res-flat-app"
aapt2 compile --dir "$RES" -o "$T/res-flat-app/app.zip"
overlays=()
for z in "$T"/res-flat/*.zip; do overlays+=(-R "$z"); done
# Libraries and then the app as overlays: a later definition wins, so the app overrides libraries.
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$T/android-stub/android-stub.apk" \
  --manifest "$MANIFEST" "${overlays[@]}" -R "$T/res-flat-app/app.zip" --auto-add-overlay \
  --java "$GEN" --output-text-symbols "$T/R.txt"

# Library R classes: AAR bytecode reads e.g. androidx.core.R$id.foo with getstatic, and the JVM
# resolves a static field through superclasses, so each library R$type just extends the app's.
R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
types=$(sed -n 's/^  public static class \([a-z]*\) {/\1/p' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath "$MANIFEST")
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(ls "$T"/aar-files/all | wc -l) AARs, $(ls "$T"/res-flat | wc -l) with resources, $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) R packages"
