#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the
# project's AARs to target/aar/main (compile scope) and target/aar/test (test scope only).
#  1. unzips each AAR into a folder beside it;
#  2. puts the AAR's classes on the class path by unzipping classes.jar (and libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  3. runs Debian's aapt over src/main/res plus every AAR's res/, writing R.java for the app's
#     package and for each library package (--extra-packages) under target/generated-sources/r,
#     and the compiled resources to target/resources.ap_ for Robolectric (binary resources).
# Usage: android-res.sh BASEDIR BUILD_DIR FRAMEWORK_RES_APK
set -eu
BASE=$1
OUT=$2
FRAMEWORK=$3
MANIFEST="$BASE/src/main/AndroidManifest.xml"

manifest_package() {
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

APP_PKG=$(manifest_package "$MANIFEST")

# 1 + 2: unpack AARs and extract their classes.
unpack() { # $1 = folder with *.aar, $2 = classes destination
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir"
    fi
    # unzip keeps the entries' old timestamps, so the compiler plugin sees nothing new.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -q -o "$jar" -d "$2"
      fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$OUT/aar/main" "$OUT/classes"
unpack "$OUT/aar/test" "$OUT/test-classes"

# 3: aapt. The app's res/ comes first, so it wins over the libraries'.
set -- -S "$BASE/src/main/res"
PKGS=""
for dir in "$OUT"/aar/main/*/; do
  # androidx AARs: classes only; their res clash with the support library's, which has the same names
  case $(basename "$dir") in androidx.*) skip_res=1 ;; *) skip_res=0 ;; esac
  [ -d "$dir" ] || continue
  if [ "$skip_res" = 0 ] && [ -d "$dir/res" ]; then
    set -- "$@" -S "$dir/res"
  fi
  # A library whose R.txt is not empty uses its own R class: generate it.
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ "$pkg" != "$APP_PKG" ] && PKGS="$PKGS $pkg"
  fi
done
EXTRA=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
[ -d "$BASE/src/main/assets" ] && set -- "$@" -A "$BASE/src/main/assets"

TMP="$OUT/aapt-r"
rm -rf "$TMP"
mkdir -p "$TMP" "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  -J "$TMP" \
  -F "$OUT/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  "$@"

# Copy R.java files only when they changed, so an unchanged build does not recompile everything.
(cd "$TMP" && find . -name '*.java') | while read -r f; do
  dest="$OUT/generated-sources/r/$f"
  if ! cmp -s "$TMP/$f" "$dest"; then
    mkdir -p "$(dirname "$dest")"
    cp "$TMP/$f" "$dest"
  fi
done
