/* Layout of the stand-in native image: entry first, code and read-only data, then from a page boundary all writable data. */
PHDRS { rx PT_LOAD FLAGS(5); rw PT_LOAD FLAGS(6); dyn PT_DYNAMIC; }
SECTIONS {
    .text 0 : { *(.text.entry) *(.text .text.*) } :rx
    .rodata : { *(.rodata .rodata.*) }
    .data ALIGN(4096) : { *(.data.rel.ro .data.rel.ro.*) *(.data .data.*) *(.got .got.*) *(.bss .bss.*) *(COMMON) } :rw
    img_end = .;
    /* Not part of the image; of these, the packer reads only the relocations. */
    .dynamic : { *(.dynamic) } :rw :dyn
    .dynsym : { *(.dynsym) } :rw
    .dynstr : { *(.dynstr) }
    .hash : { *(.hash) }
    .gnu.hash : { *(.gnu.hash) }
    .rela.dyn : { *(.rela.*) }
    /DISCARD/ : { *(.note.* .comment .eh_frame*) }
}
