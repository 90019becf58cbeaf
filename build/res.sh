# Unpacks the AAR dependencies, maps the support-library names of the older ones and of the jars in
# target/jars onto AndroidX (build/jetify.rules), and links all resources with Debian's aapt into R.java and resources.ap_.
set -e
T=target; mkdir -p $T/generated-sources/r $T/classes $T/aarx $T/test-classes/com/android/tools
S=(-S src/main/res -S stubs/res); PK=(com.jude.easyrecyclerview)
OLD="com.afollestad.materialdialogs me.zhanghai.android.materialprogressbar de.keyboardsurfer.android.widget.crouton"
CP=$(ls $T/tools/*.jar | tr '\n' ':')
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aarx/$n; mkdir -p $d; unzip -qo $a -d $d
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); PK+=($p)
  if [ -f $d/classes.jar ]; then
    if [[ " $OLD " == *" $p "* ]]; then
      java -cp "$CP" org.pantsbuild.jarjar.Main process build/jetify.rules $d/classes.jar $d/classes-x.jar
      mv $d/classes-x.jar $d/classes.jar
      [ -d $d/res ] && grep -rl 'android.support.v7.widget' $d/res | xargs -r sed -i \
        -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
        -e 's/android\.support\.v7\.widget\./androidx.appcompat.widget./g'
    fi
    unzip -qqo $d/classes.jar -d $T/classes -x 'META-INF/*'
  fi
  [ -d $d/res ] && S+=(-S $d/res)
done
for j in $T/jars/*.jar; do
  java -cp "$CP" org.pantsbuild.jarjar.Main process build/jetify.rules $j $j.x
  unzip -qqo $j.x -d $T/classes -x 'META-INF/*'
done
X=$(IFS=:; echo "${PK[*]}")
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$X"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dorletec.myenglish
P
