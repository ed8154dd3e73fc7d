#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, and links all resources (the app's, the
# stand-ins' under stubs/ and the AARs') with Debian's aapt:
# the AARs' classes go to target/aar-classes, the R classes to target/generated-sources/r and the
# resource APK (for Robolectric) to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Unpacked again whenever the set of AARs changes.
stamp=$T/aar/.stamp
if [ "$(ls $T/aars 2>/dev/null)" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf $T/aar $T/aar-classes
  mkdir -p $T/aar $T/aar-classes
  for f in $T/aars/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/aar-classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes; done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither aapt2's <id name=…/> nor format on android: attrs in styleables,
      # nor forward @id references in layouts.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr [^>]*name="android:[^"]*"[^>]*\) format="[^"]*"/\1/g' -e 's/<attr\([^>]*\) format="[^"]*"\([^>]*name="android:[^"]*"\)/<attr\1\2/g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  done
  ls $T/aars > "$stamp"
fi
# A stand-in under stubs/ that replaces a class of a served AAR (stubs/dkplayer: DKPlayer's VideoView)
# is built instead of the AAR's copy, which is dropped so that the class stands once on the class path.
(cd stubs && find . -name '*.java' -o -name '*.kt') | while read -r f; do
  rm -f "$T/aar-classes/$(echo "${f%.*}" | cut -d/ -f3-).class"
done

packages=com.brateren.library_base:com.zy.library_umeng:com.zy.multistatepage:xyz.doikki.videocontroller:com.cytato.livecore:com.cytato.logger
res_args=(-S src/main/res)
# Stand-ins under stubs/ that carry resources have res/ and a manifest naming their R package.
for d in stubs/*/ $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages" "${res_args[@]}"
