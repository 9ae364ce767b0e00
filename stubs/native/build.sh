#!/bin/bash
# Stand-in native build: the loader library and the mod's native image (<ARCH>.bin) into the classes folder $1.
set -euo pipefail
out=$1
src=$(cd "$(dirname "$0")" && pwd)
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
inc=(-I"$jdk/include" -I"$jdk/include/linux")
mkdir -p "$out"
gcc -shared -fPIC -O2 "${inc[@]}" -o "$out/libnativeloader.so" "$src/loader.c"
gcc -c -fPIC -ffreestanding -fno-stack-protector -fno-asynchronous-unwind-tables -fvisibility=hidden -O2 \
    "${inc[@]}" -o "$tmp/core.o" "$src/core.c"
ld -shared -Bsymbolic -z norelro -z noseparate-code --build-id=none -T "$src/image.ld" -o "$tmp/core.so" "$tmp/core.o"
objcopy -O binary -j .text -j .rodata -j .data "$tmp/core.so" "$tmp/core.img"
gcc -O2 -o "$tmp/pack" "$src/pack.c"
"$tmp/pack" "$tmp/core.so" "$tmp/core.img" "$out"
