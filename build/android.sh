#!/usr/bin/env bash
# Android side of the Maven build (called by exec-maven-plugin in generate-sources):
# unpacks the AARs that Maven resolved, links their res/ with src/main/res through aapt2 against
# Debian's framework-res.apk, writes R for the app and each library package, builds native-lib.
# Usage: android.sh <basedir> <build directory> <java.home>
set -euo pipefail
base=$1 target=$2 jhome=$3
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/android
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/aar" "$work/flat" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"

read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(read_list "$target/aars-main.txt")
mapfile -t all_aars < <(read_list "$target/aars-test.txt")

# AAR classes go where javac and the tests find them.
unpack_classes() { # aar dir, output dir
    local jar
    for jar in "$1"/classes.jar "$1"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}

libs=()
for aar in "${main_aars[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$work/aar/$name
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
        libs=("$work/flat/$name.zip" "${libs[@]}")   # reverse class-path order: earlier ones win
    fi
done
for aar in "${all_aars[@]}"; do
    case " ${main_aars[*]} " in *" $aar "*) continue;; esac
    dir=$work/aar/test-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$target/test-classes"
done

aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
link=(aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml"
      --java "$target/generated-sources/r" --output-text-symbols "$work/R.txt" --auto-add-overlay)
for lib in "${libs[@]}"; do link+=(-R "$lib"); done
"${link[@]}" -R "$work/flat/app.zip"

# One R per library package, holding only that library's symbols with the linked ids.
declare -A seen
for dir in "$work"/aar/*/; do
    case "$dir" in */test-*) continue;; esac
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != com.prineria.awor.android ] || continue
    seen[$pkg]+=" $dir/R.txt"
done
for pkg in "${!seen[@]}"; do
    out=$target/generated-sources/r/${pkg//.//}
    mkdir -p "$out"
    cat ${seen[$pkg]} > "$work/keys.txt"
    awk -v pkg="$pkg" '
        FNR == NR { keys[$2 " " $3] = 1; next }
        !(($2 " " $3) in keys) { next }
        {
            type = $2; name = $3; types[type] = 1
            if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); gsub(/[{}]/, "", v); line = "public static final int[] " name " = {" v "};" }
            else line = "public static final int " name " = " $4 ";"
            body[type] = body[type] "    " line "\n"
        }
        END {
            print "package " pkg ";\npublic final class R {"
            for (t in types) printf "  public static final class %s {\n%s  }\n", t, body[t]
            print "}"
        }' "$work/keys.txt" "$work/R.txt" > "$out/R.java"
done

gcc -shared -fPIC -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libnative-lib.so" "$base/src/main/cpp/native-lib.c"
