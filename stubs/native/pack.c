// Host tool of the stand-in native build: writes <ARCH>.bin for Mod.loadNatives from the linked image.
#include <elf.h>
#include <stdio.h>
#include <stdlib.h>

static unsigned char *readAll(const char *path, long *n) {
    FILE *f = fopen(path, "rb");
    if (!f) exit(1);
    fseek(f, 0, SEEK_END);
    *n = ftell(f);
    rewind(f);
    unsigned char *data = malloc(*n);
    if (fread(data, 1, *n, f) != (size_t)*n) exit(1);
    fclose(f);
    return data;
}

static void putInt(FILE *f, unsigned v) {
    fputc(v >> 24, f), fputc(v >> 16, f), fputc(v >> 8, f), fputc(v, f);
}

// Arguments: the linked ELF, its raw image (objcopy -O binary), the output folder.
int main(int argc, char **argv) {
    long elfLen, len;
    unsigned char *elf = readAll(argv[1], &elfLen), *img = readAll(argv[2], &len);
    Elf64_Ehdr *h = (Elf64_Ehdr *)elf;
    Elf64_Shdr *sh = (Elf64_Shdr *)(elf + h->e_shoff);
    int x64 = h->e_machine == EM_X86_64;
    unsigned relative = x64 ? R_X86_64_RELATIVE : R_AARCH64_RELATIVE;
    char path[4096];
    snprintf(path, sizeof path, "%s/%s.bin", argv[3], x64 ? "x64" : "aarch64");
    FILE *f = fopen(path, "wb");
    fwrite(img, 1, len, f);
    Elf64_Addr writable = len;
    for (int i = 0; i < h->e_shnum; i++) {
        if ((sh[i].sh_flags & (SHF_ALLOC | SHF_WRITE)) == (SHF_ALLOC | SHF_WRITE) && sh[i].sh_addr < writable)
            writable = sh[i].sh_addr;
        if (sh[i].sh_type == SHT_REL) {
            fprintf(stderr, "unsupported relocation section\n");
            return remove(path), 1;
        }
        if (sh[i].sh_type != SHT_RELA || !(sh[i].sh_flags & SHF_ALLOC)) continue;
        Elf64_Rela *r = (Elf64_Rela *)(elf + sh[i].sh_offset);
        for (unsigned long j = 0; j < sh[i].sh_size / sizeof *r; j++) {
            if (ELF64_R_TYPE(r[j].r_info) != relative) {
                fprintf(stderr, "unsupported relocation type %lu at 0x%lx\n", (unsigned long)ELF64_R_TYPE(r[j].r_info),
                        (unsigned long)r[j].r_offset);
                return remove(path), 1;
            }
            putInt(f, r[j].r_offset);
            putInt(f, r[j].r_addend);
        }
    }
    putInt(f, writable / 4096);
    putInt(f, writable);
    putInt(f, len);
    return fclose(f) != 0;
}
