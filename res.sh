# Run by the build with the aars: unpacks them, compiles the resources, makes the view bindings.
set -e
G=target/generated-sources/r/com/velbetor/jadwalsholatkiblatdanbacaan
mkdir -p target/aar target/classes $G/databinding
S= P=
for a in "$@"; do
  d=target/aar/$(basename $a .aar)
  rm -rf $d && unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' $d/res/values/*.xml 2>/dev/null || true
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} \
  --rename-manifest-package com.istan.MaqolahNashoihulbad -J target/generated-sources/r -F target/r.ap_
for l in src/main/res/layout/*.xml; do
  n=$(basename $l .xml)
  c=$(echo $n | sed -E 's/(^|_)(.)/\U\2/g')Binding
  awk -v RS='<' -v c=$c -v n=$n '
    match($0, /@\+id\/[A-Za-z0-9_]+/) {
      t = $1; if (t !~ /\./) t = "android.widget." t
      id = substr($0, RSTART + 5, RLENGTH - 5)
      f = f "  public final " t " " id ";\n"; a = a "    " id " = root.findViewById(R.id." id ");\n"
    }
    END {
      p = "com.velbetor.jadwalsholatkiblatdanbacaan"
      printf "package %s.databinding;\n\nimport %s.R;\nimport android.view.*;\n\n", p, p
      printf "public final class %s implements androidx.viewbinding.ViewBinding {\n", c
      printf "  private final View root;\n%s  public View getRoot() { return root; }\n", f
      printf "  private %s(View root) {\n    this.root = root;\n%s  }\n", c, a
      printf "  public static %s inflate(LayoutInflater i) { return new %s(i.inflate(R.layout.%s, null)); }\n}\n", c, c, n
    }' $l > $G/databinding/$c.java
done
