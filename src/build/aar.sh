#!/usr/bin/env bash
# Unpacks the AARs in target/aar, puts their classes beside the app's and makes R and the
# resource package with one aapt run.
set -e
out=target
rm -rf $out/aar-x && mkdir -p $out/aar-x $out/classes $out/generated-sources/r
res=(-S src/main/res) pkgs=()
for aar in $(find $out/aar -name '*.aar' | sort); do
  dir=$out/aar-x/$(echo "${aar#$out/aar/}" | tr / _)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $out/generated-sources/r -F $out/resources.ap_
