/* Stand-in for the app's native library (none was shipped): AnywhereClient.getserverUrl answers
 * the server address "host:port" from the system property anywhere.server, by default 127.0.0.1:9115. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_cybero_sns_android_anywhere_AnywhereClient_getserverUrl(JNIEnv *env, jclass cls, jstring key)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
			(*env)->NewStringUTF(env, "anywhere.server"), (*env)->NewStringUTF(env, "127.0.0.1:9115"));
}
