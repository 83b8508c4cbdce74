#!/usr/bin/env bash
# Android resources + AAR classes for a Maven build, without the Android SDK.
# Run by exec-maven-plugin at generate-sources, after dependency:copy-dependencies put every AAR in target/aar.
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) go into target/classes (so javac, kotlinc and surefire see them)
#  2. rewrite AAR resources that aapt v1 (Android 10) cannot read
#  3. aapt package: app res + AAR res -> target/resources.ap_ + R.java (app) + R.txt
#  4. R.java for each AAR package, holding only the symbols of its own R.txt, with the app's ids
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Step 4 also writes the R of com.jalnelia.picka.component and com.eltetec.offerwall.
# usage: android-res.sh <app package> [all|classes|res]   (needs: apt-get install aapt android-framework-res unzip)
#   classes: step 1 only (a module that only carries AAR classes); res: steps 2-5 only
set -euo pipefail
PKG=$1; MODE=${2:-all}; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target; X=$T/aar/x; GEN=$T/generated-sources/r
exec </dev/null
if [ "$MODE" != classes ] && ! { command -v aapt >/dev/null && [ -f "$FW" ]; }; then
  echo "need: apt-get install aapt android-framework-res" >&2; exit 1; fi
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES=(); LIBS=()
for f in "$T"/aar/*.aar; do
  d=$X/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]  # 11: a name not in it
  [ "$MODE" = res ] || for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
  [ "$MODE" = classes ] && continue
  [ -s "$d/R.txt" ] && LIBS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1):$d/R.txt")
  [ -d "$d/res" ] || continue
  RES+=(-S "$d/res")
  rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v[4-9][0-9]*        # API 30+ only resources (e.g. @android:color/system_*)
  vals=$(find "$d/res" -path '*/values*/*.xml'); other=$(find "$d/res" -name '*.xml' ! -path '*/values*/*')
  [ -n "$vals" ] && perl -0777 -pi -e '
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;                              # aapt2-only <id/> tag
    s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;   # API 31 attr; keeps R.styleable.*_android_lStar
    s#<attr format="[^"]*" (name="android:[^"]+")#<attr $1#g;                          # no re-typing framework attrs
    s#<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
  ' $vals
  [ -n "$other" ] && perl -pi -e 's#"\@id/#"\@+id/#g' $other                           # aapt v1 wants ids declared before use
  if [ -n "$vals" ] && grep -q '<macro ' $vals; then                                          # inline aapt2 <macro>s
    perl -0777 -pi -e 'BEGIN { for $f (grep { m#/values[^/]*/# } @ARGV) { open F, $f; local $/; $_ = <F>;
        $m{$1} = $2 while m#<macro name="([^"]+)">\s*(.*?)\s*</macro>#gs } 1 while grep { s#\@macro/(\w+)#$m{$1}#g } values %m }
      s#\s*<macro name="[^"]+">.*?</macro>##gs; s#\@macro/(\w+)#$m{$1}#g' $vals $other
  fi
done
if [ "$MODE" = classes ]; then rm -f "$T"/aar/*.aar; exit 0; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" --custom-package "$PKG" --output-text-symbols "$T"
LIBS+=("$PKG.component:$T/R.txt" "com.eltetec.offerwall:$T/R.txt")  # the app's Compose package and the bundled offerwall read the app's resources through their own R
for l in "${LIBS[@]}"; do                               # library R classes, like AGP's: only their own symbols
  p=${l%%:*}; [ "$p" = "$PKG" ] && continue; mkdir -p "$GEN/${p//.//}"
  sort -s -k2,2 "${l#*:}" | awk -v pkg="$p" 'NR == FNR { k = $2 " " $3; sub(/^[^ ]+ [^ ]+ [^ ]+ /, ""); v[k] = $0; next }
    FNR == 1 { print "package " pkg ";\npublic final class R {" }
    ($2 " " $3) in v { if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
                       print "    public static " $1 " " $3 " = " v[$2 " " $3] ";" }
    END { if (t != "") print "  }"; print "}" }' "$T/R.txt" - > "$GEN/${p//.//}/R.java"
done
rm -f "$T"/aar/*.aar    # copy-dependencies copies afresh next time: no stale versions after a version change
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
P
