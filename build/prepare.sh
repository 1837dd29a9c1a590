#!/usr/bin/env bash
# Turns the AAR dependencies and src/main/res into what a plain Java build can use:
#  - each AAR's classes in target/classes (androidx.test's monitor in target/test-classes),
#  - R.java for the app and for every library package, and the resource APK Robolectric reads.
# Called by Maven (exec-maven-plugin) in generate-sources, after the AARs are copied to target/aar-files.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt v1 refuses <id name="..."/> in values files.
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    fi
  fi
  case "$name" in
    monitor-*) out="$target/test-classes" ;;
    *) out="$target/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
  # Kotlin finds an AAR's top-level functions (lifecycleScope ...) through its .kotlin_module file.
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
  case "$name" in monitor-*) continue ;; esac
  # utilcodex's resources style AppCompat, which the app leaves out; its device-id code uses none.
  case "$name" in utilcodex-*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
packages+=(com.youth.banner com.just.agentweb)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/tvtvd.ap_" --extra-packages "$extra" >/dev/null
