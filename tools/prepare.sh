#!/usr/bin/env bash
# Prepares the app module's sources and resources (generate-sources phase):
# 1. copies src/main/java, less the files named in tools/left-out.txt, and stubs/ to target/src;
# 2. compiles src/main/res (with the AARs' res) by Debian's aapt into target/resources.apk and the
#    R classes of the app's packages and of every library package, into target/src;
# 3. unpacks the test AARs' classes (androidx.test:monitor ...) into target/test-aar-classes;
# 4. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
target=$1 libs=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/src" && mkdir -p "$target/src"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
{ grep -v '^\s*\(#\|$\)' "$root/tools/left-out.txt" || true; } | sed 's/\s.*//' | sort -u > "$target/left-out.txt"
comm -23 "$target/all-sources.txt" "$target/left-out.txt" > "$target/sources.txt"
(cd "$root/src/main/java" && tar cf - -T "$target/sources.txt") | (cd "$target/src" && tar xf -)
# stand-ins for outside code that can't run or be had here (see README)
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$target/src/"

# aapt v1 gives lStar no id of its own: a tiny "android" package declares it at its public id
lstar=$target/lstar
if [ ! -f "$lstar/lstar.apk" ]; then
  mkdir -p "$lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
  cat > "$lstar/res/values/public.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk"
fi

packages=$( (cat "$libs/aar-packages.txt"; echo com.fenvaro.photos.id.common com.fenvaro.photos.gallery.simple \
  com.fenvaro.ai.images com.fenvaro.aicutoutlib com.fenvaro.cutout fenvaro.gallery.selector org.fenvaro.photos.id.lib | tr ' ' '\n') \
  | grep -v '^com.fenvaro.photos.id$' | sort -u | paste -sd:)
resdirs=(-S "$root/src/main/res")
while IFS= read -r r; do resdirs+=(-S "$r"); done < "$libs/aar-res.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -I "$lstar/lstar.apk" --extra-packages "$packages" \
  -J "$target/src" -F "$target/resources.apk" 2> >(grep -v '^ResourceType W' >&2)

rm -rf "$target/test-aar-classes" && mkdir -p "$target/test-aar-classes"
IFS=: read -ra aars <<< "$(cat "$target/test-aars.txt" 2>/dev/null)"
for aar in "${aars[@]}"; do
  case "$aar" in */androidx/test/*)
    unzip -p "$aar" classes.jar > "$target/test-aar.jar"
    unzip -qo "$target/test-aar.jar" -d "$target/test-aar-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ];;
  esac
done
rm -f "$target/test-aar.jar"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.fenvaro.photos.id
PROPS
