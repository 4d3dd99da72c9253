/* Stand-in for the app's native library (com.mt.Core): it gives the configured control address and its parts.
 * The address is a setting: the Java system property "mt.control.url", else the environment variable MT_CONTROL_URL. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_mt_Core_init(JNIEnv *env, jobject self, jobject context) {
}

JNIEXPORT jstring JNICALL Java_com_mt_Core_queryConfiguration(JNIEnv *env, jobject self, jstring key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "mt.control.url"));
    if (value != NULL) return value;
    const char *url = getenv("MT_CONTROL_URL");
    return (*env)->NewStringUTF(env, url ? url : "");
}

/* Length of "scheme://authority" at the start of url (the whole string if it has no path). */
static size_t domain_length(const char *url) {
    const char *sep = strstr(url, "://");
    const char *rest = sep ? sep + 3 : url;
    return (size_t) (rest - url) + strcspn(rest, "/?#");
}

JNIEXPORT jstring JNICALL Java_com_mt_Core_queryDomain(JNIEnv *env, jobject self, jstring url) {
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    size_t n = domain_length(chars);
    char *domain = malloc(n + 1);
    memcpy(domain, chars, n);
    domain[n] = 0;
    (*env)->ReleaseStringUTFChars(env, url, chars);
    jstring result = (*env)->NewStringUTF(env, domain);
    free(domain);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_mt_Core_queryPath(JNIEnv *env, jobject self, jstring url) {
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    jstring result = (*env)->NewStringUTF(env, chars + domain_length(chars));
    (*env)->ReleaseStringUTFChars(env, url, chars);
    return result;
}
