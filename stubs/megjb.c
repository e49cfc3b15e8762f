/* Stand-in for the billing SDK's native library libmegjb: it only lets System.loadLibrary("megjb") succeed. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
