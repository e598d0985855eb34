#!/usr/bin/env bash
# Unpacks the AARs, then runs Debian's aapt (Android 10) over src/main/res and the unpacked AARs' res/: writes the R classes
# (the app package, every library package and every other R package the code names) and the binary
# resource package that Robolectric loads.  Usage: tools/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out=$target/aapt
libres=$out/libres
rgen=$target/generated-sources/r
# AAPT_SKIP=1 (a rebuild with the same resources) keeps the outputs of the last run.
if [ "${AAPT_SKIP:-}" = 1 ] && [ -f "$out/resources.ap_" ] && [ -d "$rgen" ]; then exit 0; fi
rm -rf "$out" "$rgen"
mkdir -p "$libres" "$rgen"

fresh=
# Unpack the AARs that Maven copied: target/aars/NAME/{classes.jar,res,AndroidManifest.xml,...}
for kind in aars test-aars; do
  for f in "$target/${kind%s}-files"/*.aar; do
    [ -e "$f" ] || continue
    d=$target/$kind/$(basename "$f" .aar)
    # Unpacked again when the AAR differs from the one unpacked (a version change keeps the name).
    sum=$(cksum < "$f")
    if [ ! -d "$d" ] || [ "$(cat "$d/.unpacked-from" 2>/dev/null)" != "$sum" ]; then
      rm -rf "$d"; mkdir -p "$d"
      (cd "$d" && jar xf "$f")
      echo "$sum" > "$d/.unpacked-from"
      fresh="$fresh $d/classes.jar"
    fi
  done
done
# Libraries built on the old support library (SmartRefreshLayout) are moved onto AndroidX.
if [ -n "$fresh" ]; then java "$root/tools/Jetify.java" $fresh; fi


# Library resources.  aapt 10 knows no framework attribute newer than API 29: leave out the
# qualifier folders of newer APIs, the aapt2-only <macro> tags, and the attributes that are newer.
dirs=()
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] || continue
  # adyen-3ds2 (only its exception class is used) redefines material's dividerThickness otherwise
  [ "$name" = com.adyen.threeds.adyen-3ds2 ] && continue
  [ -n "$(ls -A "$aar/res")" ] || continue
  dest=$libres/$name
  mkdir -p "$dest"
  for d in "$aar"/res/*/; do
    q=$(basename "$d")
    v=$(echo "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
    if [ -n "$v" ] && [ "$v" -gt 29 ]; then continue; fi
    cp -r "$d" "$dest/$q"
  done
  # aapt2 expands <macro>s and takes @id/ before its @+id/: do both here for aapt 1.
  python3 - "$dest" <<'PY'
import os, re, sys
dest = sys.argv[1]
paths = [os.path.join(d, f) for d, _, fs in os.walk(dest) for f in fs if f.endswith('.xml')]
macros = {}
for p in paths:
    macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
for p in paths:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', s)
    for _ in range(3):
        t = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'\n[^\n]*android:lStar[^\n]*', '', t)
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    if '/layout' in p:
        t = re.sub(r'="@id/', '="@+id/', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
PY
  dirs+=(-S "$dest")
done

# aapt 1 takes one assets folder: the app's and the libraries' assets (e.g. ThreeTenABP's time-zone
# data) are merged into one, the app's winning.
merged=$out/assets
mkdir -p "$merged"
for a in "$target"/aars/*/assets/; do [ -d "$a" ] && cp -r "$a". "$merged/"; done
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$merged/"
assets=()
[ -n "$(ls -A "$merged")" ] && assets=(-A "$merged")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${dirs[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$rgen" \
  -F "$out/resources.ap_" \
  --output-text-symbols "$out"
python3 "$root/tools/rgen.py" "$out/R.txt" "$target/aars" "$root/tools/r-packages.txt" "$rgen" \
  "$root/src/main/java" "$root/stubs"

cp "$root/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
# The R classes that the first commit holds stand in the sources: don't make them twice.
for kept in $(cd "$root/src/main/java" && find . -name R.java | sed 's|^\./||'); do
  rm -f "$rgen/$kept"
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ca.jalvabex.customer
EOF
