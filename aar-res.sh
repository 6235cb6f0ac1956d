#!/usr/bin/env bash
# Unpacks the androidx AARs into target/classes, builds the resource table with Debian's aapt
# and compiles the AARs' R classes (the app's own R is the hand-written src/main/java/.../R.java).
set -e
T=target; G=$T/gen; mkdir -p $T/classes $G
S=(); P=()
for a in $T/aar/*.aar; do
  d=$T/aars/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  mkdir -p $d/res
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
  S+=(-S $d/res)
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G --extra-packages $(IFS=:; echo "${P[*]}") -F $T/app.apk
rm $G/com/valdenex/app/R.java
javac -nowarn -d $T/classes $(find $G -name R.java)
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/app.apk\nandroid_custom_package=com.valdenex.app\n' $T \
  > $T/test-classes/com/android/tools/test_config.properties
