#!/usr/bin/env bash
# Turns the AAR files that Maven copied (maven-dependency-plugin copy-dependencies, type aar)
# into something javac/Robolectric can use:
#   1. unpacks each AAR to target/aar/<name>/ (classes.jar, res/, assets/, AndroidManifest.xml, R.txt)
#   2. unpacks classes.jar (+ libs/*.jar) of main-scope AARs into target/classes,
#      of test-scope AARs into target/test-classes
#   3. links app res + all AAR res with aapt (against the API 29 framework-res.apk) into
#      target/resources.ap_, writes R.java for the app package and every AAR package that has an R
# Usage: android-aars.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1; OUT=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null && [ -f "$FW" ] || {
  echo "android-aars.sh: needs aapt and $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unz() { # unz <zip> <dir>
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

aapt1_compat() { # rewrite aapt2-only syntax in an AAR's values XML so aapt 1 accepts it
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  # aapt 2 accepts forward references "@id/x" to ids declared later with @+id; aapt 1 does not
  for f in "$1"/res/layout*/*.xml "$1"/res/xml*/*.xml; do
    if [ -f "$f" ]; then sed -i "s#\"@id/#\"@+id/#g" "$f"; fi
  done
}

explode() { # explode <dir with *.aar> <classes dest>
  local src=$1 cls=$2 aar name d j
  mkdir -p "$cls"
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$OUT/aar/$name
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ] || [ ! -f "$cls/.aar-$name" ]; then
      rm -rf "$d"; mkdir -p "$d"; unz "$aar" "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$cls"; fi; done
      aapt1_compat "$d"
      touch "$d/.done" "$cls/.aar-$name"
    fi
    echo "$d" >> "$OUT/aar/list.tmp"
  done
}
mkdir -p "$OUT/aar"; rm -f "$OUT/aar/list.tmp"
explode "$OUT/aar-files/main" "$OUT/classes"
cp "$OUT/aar/list.tmp" "$OUT/aar/main.list"
explode "$OUT/aar-files/test" "$OUT/test-classes"
rm -f "$OUT/aar/list.tmp"

# skip aapt when nothing it reads changed since the last link
STAMP=$OUT/resources.ap_
if [ -f "$STAMP" ] && [ -d "$OUT/generated-sources/r" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" \
     "$BASE/src/main/assets" "$OUT/aar-files" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-aars.sh: resources up to date"; exit 0
fi

# resources: app first (highest priority), then libraries
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
ASSETS=$OUT/merged-assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
while read -r d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the maps library's R is compiled as given in src/main/java (its ids are pinned in res/values/public.xml)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ "$p" != com.google.android.gms.maps ] && PKGS+=("$p")
  fi
done < "$OUT/aar/main.list"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

GEN=$OUT/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES_ARGS[@]}" -A "$ASSETS" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT/aapt" \
  -F "$OUT/resources.ap_"
echo "android-aars.sh: linked $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + ${#PKGS[@]} packages -> $OUT/resources.ap_"
