// Stand-in for the mod's native image: binds every native method and forwards it to cyb0124.StandInCore.
#include <jni.h>

#define MC "cyb0124/curvy_pipes/"
#define NM "Lnet/minecraft/"
#define SL NM "server/level/ServerLevel;"
#define SP NM "server/level/ServerPlayer;"
#define PM "(L" MC "compat/GTCompat$PipeMeta;"
#define GP "Lcom/gregtechceu/gtceu/api/material/material/properties/"
#define O jobject

// One line per native: return kind, package, class, name, JNI signature, StandInCore's signature (0: the
// same), parameters after (env, class or this), arguments after the method id (an instance passes this).
#define NATIVES(X) \
    X(V, common, BaseMenu, init, "(I)V", "(L" MC "common/BaseMenu;I)V", (, jint a), (, T, a)) \
    X(L, common, BaseMenu, open, "([B)L" MC "common/BaseMenu;", 0, (, O a), (, a)) \
    X(V, common, CommonHandler, loadConfig, "(Ljava/lang/String;)V", 0, (, O a), (, a)) \
    X(V, common, CommonHandler, registerItems, "(" NM "core/Registry;)V", 0, (, O a), (, a)) \
    X(L, common, CommonHandler, creativeTabItems, "()[" NM "world/item/Item;", 0, (), ()) \
    X(V, common, CommonHandler, idMapped, "()V", 0, (), ()) \
    X(V, common, CommonHandler, loadLevel, "(" SL "Ljava/lang/String;[B" NM "server/level/ChunkMap;" NM \
      "world/level/saveddata/SavedData;" NM "resources/RegistryOps;)V", 0, \
      (, O a, O b, O c, O d, O f, O g), (, a, b, c, d, f, g)) \
    X(V, common, CommonHandler, unloadLevel, "(" SL ")V", 0, (, O a), (, a)) \
    X(L, common, CommonHandler, saveLevel, "(" SL ")[B", 0, (, O a), (, a)) \
    X(V, common, CommonHandler, chunkLoaded, "(" SL "II)V", 0, (, O a, jint b, jint c), (, a, b, c)) \
    X(V, common, CommonHandler, chunkUnloaded, "(" SL "II)V", 0, (, O a, jint b, jint c), (, a, b, c)) \
    X(V, common, CommonHandler, watchChunk, "(" SL SP "II)V", 0, (, O a, O b, jint c, jint d), (, a, b, c, d)) \
    X(V, common, CommonHandler, unwatchChunk, "(" SP "II)V", 0, (, O a, jint b, jint c), (, a, b, c)) \
    X(V, common, CommonHandler, tick, "()V", 0, (), ()) \
    X(L, common, CommonHandler, getRecipes, "()[Ljava/lang/String;", 0, (), ()) \
    X(V, common, CommonHandler, clientResources, "(Ljava/util/Map;)V", 0, (, O a), (, a)) \
    X(I, common, CommonHandler, useItem, "(IZZ)I", 0, (, jint a, jboolean b, jboolean c), (, a, b, c)) \
    X(I, common, CommonHandler, getSignal, "(" SL "IIIII)I", 0, (, O a, jint b, jint c, jint d, jint f, jint g), \
      (, a, b, c, d, f, g)) \
    X(V, common, BuiltInPipeItem, tooltip, "(IZLjava/util/function/Consumer;)V", 0, (, jint a, jboolean b, O c), \
      (, a, b, c)) \
    X(L, common, NetHandler, handleC2S, "(" SP "[B)Ljava/lang/String;", 0, (, O a, O b), (, a, b)) \
    X(L, common, NetHandler, handleS2C, "([B)Ljava/lang/String;", 0, (, O a), (, a)) \
    X(V, compat, AECompat, addCable, "(IILjava/lang/String;" NM "world/item/Item;" NM "resources/Identifier;)V", 0, \
      (, jint a, jint b, O c, O d, O f), (, a, b, c, d, f)) \
    X(V, compat, GTCompat, addCable, PM "Z" GP "WireProperties;)V", "(Ljava/lang/Object;Z" GP "WireProperties;)V", \
      (, O a, jboolean b, O c), (, a, b, c)) \
    X(V, compat, GTCompat, addItemPipe, PM "F)V", "(Ljava/lang/Object;F)V", (, O a, jfloat b), (, a, b)) \
    X(V, compat, GTCompat, addFluidPipe, PM GP "FluidPipeProperties;Ljava/util/function/Predicate;)V", \
      "(Ljava/lang/Object;" GP "FluidPipeProperties;Ljava/util/function/Predicate;)V", (, O a, O b, O c), (, a, b, c)) \
    X(J, compat, GTCompat, acceptEnergy, "(" SL "IIIIIJJ)J", 0, \
      (, O a, jint b, jint c, jint d, jint f, jint g, jlong h, jlong i), (, a, b, c, d, f, g, h, i)) \
    X(Z, compat, GTCompat, canAcceptEnergy, "(" SL "IIIII)Z", 0, (, O a, jint b, jint c, jint d, jint f, jint g), \
      (, a, b, c, d, f, g)) \
    X(L, client, VertexBuffer, fogRenderer, "(" NM "client/renderer/GameRenderer;)" NM \
      "client/renderer/fog/FogRenderer;", 0, (, O a), (, a)) \
    X(V, client, VertexBuffer, recycle, "(II)V", "(Ljava/lang/Object;II)V", (, jint a, jint b), (, T, a, b)) \
    X(V, client, ClientHandler, loadSprites, "(Ljava/util/function/Function;)V", 0, (, O a), (, a)) \
    X(V, client, ClientHandler, renderPipeItem, "(IIII)V", 0, (, jint a, jint b, jint c, jint d), (, a, b, c, d)) \
    X(V, client, ClientHandler, renderLevel, "(DDDFIZIIII)V", 0, (, jdouble a, jdouble b, jdouble c, jfloat d, \
      jint f, jboolean g, jint h, jint i, jint j, jint k), (, a, b, c, d, f, g, h, i, j, k)) \
    X(V, client, ClientHandler, renderGui, "(" NM "client/gui/GuiGraphics;)V", 0, (, O a), (, a)) \
    X(V, client, ClientHandler, tick, "()V", 0, (), ())

__attribute__((visibility("hidden"))) extern char img_end[];
static jclass core;

#define U(...) __VA_ARGS__
#define V(f, P, A) static void f(JNIEnv *E, O T U P) { (*E)->CallStaticVoidMethod(E, core, f##_id U A); }
#define R(t, K, f, P, A) static t f(JNIEnv *E, O T U P) { return (*E)->CallStatic##K##Method(E, core, f##_id U A); }
#define L(f, P, A) R(O, Object, f, P, A)
#define I(f, P, A) R(jint, Int, f, P, A)
#define J(f, P, A) R(jlong, Long, f, P, A)
#define Z(f, P, A) R(jboolean, Boolean, f, P, A)
#define FORWARDER(K, p, C, n, s, cs, P, A) static jmethodID C##_##n##_id; K(C##_##n, P, A)
NATIVES(FORWARDER)

// The pointers in this table are what the image's relocation records fix up.
static struct {
    const char *cls, *coreSig;
    JNINativeMethod m;
    jmethodID *id;
} natives[] = {
#define ROW(K, p, C, n, s, cs, P, A) {MC #p "/" #C, cs, {#n, s, C##_##n}, &C##_##n##_id},
    NATIVES(ROW)
};

#define IN(p) ((unsigned long)((char *)(p) - (char *)entry) < (unsigned long)(img_end - (char *)entry))

// The image's first byte. Leaves a Java exception pending when a class or method is missing.
__attribute__((section(".text.entry"))) void entry(JNIEnv *E, O mod) {
    if (!(core = (*E)->FindClass(E, "cyb0124/StandInCore")) || !(core = (*E)->NewGlobalRef(E, core))) return;
    for (unsigned i = 0; i < sizeof natives / sizeof *natives; i++) {
        const char *cls = natives[i].cls, *sig = natives[i].coreSig;
        JNINativeMethod *m = &natives[i].m;
        if (!IN(cls) || !IN(m->name) || !IN(m->signature) || !IN(m->fnPtr) || !IN(natives[i].id) || (sig && !IN(sig))) {
            (*E)->ThrowNew(E, (*E)->FindClass(E, "java/lang/Error"), "native image not relocated");
            return;
        }
        jclass c = (*E)->FindClass(E, cls);
        if (!c || (*E)->RegisterNatives(E, c, m, 1)) return;
        (*E)->DeleteLocalRef(E, c);
        if (!(*natives[i].id = (*E)->GetStaticMethodID(E, core, m->name, sig ? sig : m->signature))) return;
    }
}
