#!/usr/bin/env bash
# Android part of the Maven build: stages the sources that are in the build, unpacks the AARs that
# Maven copied (classes onto the class paths, res for aapt), and runs Debian's aapt once over the
# app's res and the libraries' res, making R for the app and for each library package, and the
# resource package that Robolectric reads.
# Usage: android-res.sh TARGET_DIR FRAMEWORK_RES_APK EXCLUDED_SOURCES
set -euo pipefail
target=$1; framework=$2; excluded=${3:-}
root=$(cd "$target/.." && pwd)

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "android-res.sh: aapt and android-framework-res are needed (apt-get install aapt android-framework-res)" >&2
    exit 1
  fi
fi

# 1. Sources in the build: src/main/java less the excluded list.
staged=$target/staged-src
rm -rf "$staged"; mkdir -p "$staged"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort > "$target/all-sources.txt"
printf '%s\n' $excluded | sed '/^$/d' | sort > "$target/excluded-sources.txt"
comm -23 "$target/all-sources.txt" "$target/excluded-sources.txt" | while read -r f; do
  mkdir -p "$staged/$(dirname "$f")"
  ln -s "$root/src/main/java/$f" "$staged/$f"
done

# 2. AARs: classes onto the class paths, res rewritten for aapt1.
unpacked=$target/aars/unpacked
rm -rf "$unpacked" "$target/aars/res"; mkdir -p "$unpacked" "$target/aars/res" "$target/classes" "$target/test-classes"
resdirs=(); packages=()
for scope in main test; do
  [ -d "$target/aars/$scope" ] || continue
  for aar in "$target/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$unpacked/$name" ] && continue
    mkdir -p "$unpacked/$name"
    unzip -q -o "$aar" -d "$unpacked/$name"
    classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
    for jar in "$unpacked/$name/classes.jar" "$unpacked/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
    done
    [ "$scope" = test ] && continue
    if [ -d "$unpacked/$name/res" ] && [ -n "$(ls -A "$unpacked/$name/res")" ]; then
      res=$target/aars/res/$name
      cp -r "$unpacked/$name/res" "$res"
      find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
        -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' \
        -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
      find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      resdirs+=(-S "$res")
    fi
    if [ -s "$unpacked/$name/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/$name/AndroidManifest.xml" | head -1)")
    fi
  done
done

# 3. aapt: R classes and the resource package.
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/android"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/android/resources.ap_"
