#!/usr/bin/env bash
# Unpacks the AARs listed by maven-dependency-plugin (target/aars.txt) for the libs module:
# classes.jar and libs/*.jar go into target/classes (with their META-INF/*.kotlin_module), each res folder is made readable by Debian's
# aapt (v1) and listed in target/aar-res.txt, each package name in target/aar-packages.txt.
set -euo pipefail
target=$1
out=$target/aar
stamp=$out/.done
list="$(cat "$target/aars.txt") $(cat "$0" "$(dirname "$0")/aapt1res.py" | md5sum)"
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ]; then exit 0; fi
rm -rf "$out" && mkdir -p "$out" "$target/classes"
: > "$target/aar-res.txt"; : > "$target/aar-packages.txt"
IFS=: read -ra aars <<< "$(cat "$target/aars.txt")"
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  if [ -d "$dir/res" ]; then
    # aapt v1 knows platform qualifiers up to v29 only
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\b.*' -exec rm -rf {} +
    python3 "$(dirname "$0")/aapt1res.py" "$dir/res"
    echo "$dir/res" >> "$target/aar-res.txt"
  fi
done
echo "$list" > "$stamp"
