// Stand-in for the mod's loader library behind cyb0124.NativeLoader: maps pages, wraps them and runs the image's entry.
#include <jni.h>
#include <sys/mman.h>

static void fail(JNIEnv *env, const char *msg) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/Error"), msg);
}

JNIEXPORT jlong JNICALL Java_cyb0124_NativeLoader_allocPagesRW(JNIEnv *env, jclass c, jlong size) {
    void *p = mmap(0, size, PROT_READ | PROT_WRITE, MAP_PRIVATE | MAP_ANONYMOUS, -1, 0);
    if (p == MAP_FAILED) fail(env, "mmap failed");
    return (jlong)p;
}

JNIEXPORT jobject JNICALL Java_cyb0124_NativeLoader_wrapBuffer(JNIEnv *env, jclass c, jlong base, jlong size) {
    return (*env)->NewDirectByteBuffer(env, (void *)base, size);
}

JNIEXPORT void JNICALL Java_cyb0124_NativeLoader_setAndRunPagesRX(JNIEnv *env, jclass c, jlong base, jlong rxSize,
                                                                  jlong table, jlong entry, jobject arg) {
    char *p = (char *)base;
    if (mprotect(p, rxSize, PROT_READ | PROT_EXEC)) {
        fail(env, "mprotect failed");
        return;
    }
    __builtin___clear_cache(p, p + rxSize);
    ((void (*)(JNIEnv *, jobject))entry)(env, arg);
}
