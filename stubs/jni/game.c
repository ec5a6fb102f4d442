/*
 * Stand-in for the game's native library (libgame.so), which is not in this repository.
 * It implements the native methods that the Java helpers declare; each logs what it received
 * through android.util.Log with the tag "game". The redeem check remembers, in this library's
 * memory, the content ids that userRedeemCode has marked, so that each is rewarded once.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define HELPER(name) Java_fi_obvilio_zombiecatchers_basegameutils_##name

static void say(JNIEnv *env, const char *fmt, ...)
{
    char buf[1024];
    va_list args;
    va_start(args, fmt);
    vsnprintf(buf, sizeof buf, fmt, args);
    va_end(args);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, buf));
}

/* Copies a Java string into buf; null becomes "null". */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size)
{
    if (s == NULL) {
        snprintf(buf, size, "null");
        return buf;
    }
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return buf;
}

struct redeemed {
    char *content_id;
    struct redeemed *next;
};
static struct redeemed *redeemed_ids;

static int was_redeemed(const char *content_id)
{
    for (struct redeemed *r = redeemed_ids; r != NULL; r = r->next)
        if (strcmp(r->content_id, content_id) == 0)
            return 1;
    return 0;
}

JNIEXPORT void JNICALL HELPER(ThreeNetSDKHelper_configSDK)(JNIEnv *env, jobject self,
        jstring operators_id, jstring channel, jboolean mode)
{
    char op[256], ch[256];
    say(env, "configSDK(%s, %s, %s)", text(env, operators_id, op, sizeof op),
         text(env, channel, ch, sizeof ch), mode ? "true" : "false");
}

JNIEXPORT void JNICALL HELPER(XiaoMiSdkHelper_purchaseResultSDK)(JNIEnv *env, jobject self,
        jboolean result, jstring product_id, jstring message)
{
    char id[256], msg[256];
    say(env, "purchaseResultSDK(%s, %s, %s)", result ? "true" : "false",
         text(env, product_id, id, sizeof id), text(env, message, msg, sizeof msg));
}

JNIEXPORT void JNICALL HELPER(XiaoMiSdkHelper_exitGameSDK)(JNIEnv *env, jobject self, jboolean exit)
{
    say(env, "exitGameSDK(%s)", exit ? "true" : "false");
}

JNIEXPORT jboolean JNICALL HELPER(RedeemSDKHelper_checkRedeemCode)(JNIEnv *env, jobject self,
        jstring content_id, jint code)
{
    char id[256];
    text(env, content_id, id, sizeof id);
    jboolean allowed = was_redeemed(id) ? JNI_FALSE : JNI_TRUE;
    say(env, "checkRedeemCode(%s, %d) = %s", id, (int) code, allowed ? "true" : "false");
    return allowed;
}

JNIEXPORT void JNICALL HELPER(RedeemSDKHelper_userRedeemCode)(JNIEnv *env, jobject self, jstring content_id)
{
    char id[256];
    text(env, content_id, id, sizeof id);
    if (!was_redeemed(id)) {
        struct redeemed *r = malloc(sizeof *r);
        r->content_id = strdup(id);
        r->next = redeemed_ids;
        redeemed_ids = r;
    }
    say(env, "userRedeemCode(%s)", id);
}

JNIEXPORT void JNICALL HELPER(RedeemSDKHelper_getReward)(JNIEnv *env, jobject self, jstring name, jint num)
{
    char item[256];
    say(env, "getReward(%s, %d)", text(env, name, item, sizeof item), (int) num);
}

JNIEXPORT void JNICALL HELPER(WebChatHelper_shareResult)(JNIEnv *env, jobject self, jint result)
{
    say(env, "shareResult(%d)", (int) result);
}
