#!/bin/sh
# Unpacks the served AARs into target/classes and makes R (with the first commit's ids) and
# target/resources.ap_ from src/main/AndroidManifest.xml, src/main/res and src/main/assets with Debian's aapt.
# OUT (default target) lets a developer make R in a folder of their own.
set -e
OUT=${OUT:-target}
mkdir -p "$OUT/classes" "$OUT/aar"
for a in target/aars/*.aar; do
  [ -e "$a" ] || continue
  d="$OUT/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$a")
    [ -f "$d/classes.jar" ] && (cd "$OUT/classes" && jar xf "$OLDPWD/$d/classes.jar")
  fi
done
AAR_RES="$OUT/aar/com.android.support.recyclerview-v7/res $OUT/aar/com.android.support.appcompat-v7/res $OUT/aar/com.android.support.support-compat/res"
rm -rf "$OUT/generated-res"
java build/PublicXml.java src/main/ids "$OUT/generated-res" src/main/res $AAR_RES
mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -S "$OUT/generated-res" $(for r in $AAR_RES; do echo "-S $r"; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_" --extra-packages tv.fun.advert:tv.fun.appupgrade:tv.fun.funactivity:tv.fun.logreporter:tv.fun.orange.base:tv.fun.orange.bestv.auth:tv.fun.orange.common:tv.fun.orange.commonres:tv.fun.orange.customize:tv.fun.orange.db:tv.fun.orange.funbaseplayer:tv.fun.orange.growth:tv.fun.orange.media:tv.fun.orange.mediavip:tv.fun.orange.p2p:tv.fun.orange.player:tv.fun.orange.playerview:tv.fun.orange.report:tv.fun.orange.storage:tv.fun.orange.tinker:tv.fun.orange.waterfall:tv.fun.orangeLock:tv.fun.orangechildren:android.support.v7.recyclerview:android.support.v7.appcompat:android.support.compat
