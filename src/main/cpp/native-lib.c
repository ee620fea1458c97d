/*
 * native-lib: the values behind constant/Api for this project's stand-in server (stubs/server).
 * Paths fit their callers: metaData() follows the bare server url, listRoom() ends where the page
 * number goes, passwordRoom() ends where the room code goes, update/delete take "/" + id.
 */
#include <jni.h>

#define API(name, value) \
    JNIEXPORT jstring JNICALL Java_com_prineria_awor_android_constant_Api_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

API(baseUrl, "/api/v1")
API(authenticate, "/auth/authenticate")
API(getMe, "/auth/me")
API(metaData, "/api/v1/metadata")
API(listRoom, "/meetrooms?limit=20&page=")
API(createRoom, "/meetrooms/create")
API(updateRoom, "/meetrooms/update")
API(deleteRoom, "/meetrooms/delete")
API(clientId, "rapat-android-client")
API(masterKey, "rapat-stand-in-master-key")
API(clientName, "Rapat Android")
API(baseWS, "/socket")
API(joinRoom, "/meetrooms/join")
API(authLdap, "/auth/ldap")
API(authFacebook, "/auth/facebook")
API(authGoogle, "/auth/google")
API(passwordRoom, "/meetrooms/password/")
