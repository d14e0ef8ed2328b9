#!/usr/bin/env bash
# Quick compile check for a few files during development (needs one full `mvn compile` first):
#   bash build/quick.sh <work-dir> File.java...
# Re-runs aapt into <work-dir> (so new layouts and ids count) and compiles the named files with
# javac, pulling in what they use from src/main/java and stubs/.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
work=$1; shift
mkdir -p "$work/gen" "$work/classes"
res=()
for d in "$base"/target/aars/*/res; do res+=(-S "$d"); done
pk=$(for m in "$base"/target/aars/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | paste -sd:)
stub_res=(); [ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
aapt package -f -m --auto-add-overlay -J "$work/gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${stub_res[@]}" "${res[@]}" --extra-packages "$pk" -I /usr/share/android-framework-res/framework-res.apk
cp=$(tr ':' '\n' < "$base/target/cp.txt" | grep -v '\.aar$' | paste -sd:):$base/target/classes
javac -nowarn -encoding UTF-8 -Xmaxerrs 500 -implicit:class -d "$work/classes" -cp "$cp" \
  -sourcepath "$base/src/main/java:$base/stubs:$work/gen" "$@"
