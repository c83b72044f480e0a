#!/usr/bin/env bash
# Run by Maven (generate-sources) with the paths of the AARs it resolved. Unpacks each AAR into
# target/aar/<name>, puts its classes where javac and the tests find them, and makes R and the
# compiled resources (target/resources.ap_, read by Robolectric) with Debian's aapt.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=() packages=()
for aar in "$@"; do
  [[ $aar == *.aar ]] || continue
  # group's last part and artifactId, as in support.appcompat-v7 or test.monitor
  dir="$target/aar/$(echo "$aar" | awk -F/ '{print $(NF-3) "." $(NF-2)}')"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
  # androidx.test's AARs are for the tests alone: surefire adds their classes.jar.
  [[ $aar == */androidx/test/* ]] && continue
  unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
