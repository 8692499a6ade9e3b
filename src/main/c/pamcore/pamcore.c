/*
 * pamcore: the vault core behind core/pamcore/PamWrapper (JNI).
 *
 * A session (handle = slot + 1) is one vault directory:
 *   pam.db         kv(meta: name, identity_id, group_id), logins, records
 *   kv_pampub.db   kv(device_key): readable without a password, opens the app's kv store
 *   kv_pamcore.db  kv(sync state: sync_registered, sync_authorized)
 *   kv_<name>.db   the app's key-value store, opened by ai() with the device key
 * A random 32-byte vault key encrypts every record (AES-256-GCM, AAD = record id); each login
 * wraps that key under PBKDF2-HMAC-SHA256(password, salt) with AAD = the login's label.
 * Method names follow PamWrapper's natives; their meaning comes from the Java callers.
 */
#include <jni.h>
#include <pthread.h>
#include <sqlite3.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <openssl/crypto.h>
#include <openssl/evp.h>
#include <openssl/rand.h>

#define F(n) JNICALL Java_com_avast_android_passwordmanager_core_pamcore_PamWrapper_##n
#define PKG "com/avast/android/passwordmanager/core/pamcore/"
#define ITER 200000
#define MAXS 256

typedef unsigned char u8;
typedef struct {
    char *dir;
    sqlite3 *db, *pub, *core, *kv;
    int in, kvopen;
    u8 vk[32], kvk[32];
} S;

static S *tab[MAXS];
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static void unl(int *p) { (void)p; pthread_mutex_unlock(&mu); }
/* held until the calling function returns */
#define LOCK int lk_ __attribute__((cleanup(unl), unused)) = pthread_mutex_lock(&mu)

static const char *KV_SQL = "CREATE TABLE IF NOT EXISTS kv(k TEXT PRIMARY KEY, v BLOB);";
static const char *PAM_SQL =
    "CREATE TABLE IF NOT EXISTS logins(label TEXT PRIMARY KEY, descr TEXT, salt BLOB, wrapped BLOB);"
    "CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, data BLOB, tags BLOB);";

/* ---- errors ---- */
static void thr(JNIEnv *e, const char *cls, const char *msg) {
    char name[160];
    snprintf(name, sizeof name, PKG "exception/%s", cls);
    if ((*e)->ExceptionCheck(e)) return;
    jclass c = (*e)->FindClass(e, name);
    if (c) (*e)->ThrowNew(e, c, msg);
}

static S *get(JNIEnv *e, jlong h) {
    if (h >= 1 && h <= MAXS && tab[h - 1]) return tab[h - 1];
    thr(e, "PamException", "invalid session handle");
    return NULL;
}

static S *need(JNIEnv *e, jlong h) {
    S *s = get(e, h);
    if (s && !s->in) { thr(e, "PamException", "not logged in"); return NULL; }
    return s;
}

static void nosync(JNIEnv *e) { thr(e, "FflException", "sync server not reachable"); }

/* ---- sqlite: fmt letters bind t = text, b = blob (ptr, int len), i = int64 ---- */
static sqlite3_stmt *vq(sqlite3 *db, const char *sql, const char *fmt, va_list ap) {
    sqlite3_stmt *st;
    if (sqlite3_prepare_v2(db, sql, -1, &st, NULL) != SQLITE_OK) return NULL;
    for (int i = 1; fmt && *fmt; fmt++, i++) {
        if (*fmt == 't') sqlite3_bind_text(st, i, va_arg(ap, const char *), -1, SQLITE_TRANSIENT);
        else if (*fmt == 'i') sqlite3_bind_int64(st, i, va_arg(ap, sqlite3_int64));
        else { const void *p = va_arg(ap, const void *); sqlite3_bind_blob(st, i, p, va_arg(ap, int), SQLITE_TRANSIENT); }
    }
    return st;
}

static sqlite3_stmt *q(sqlite3 *db, const char *sql, const char *fmt, ...) {
    va_list ap; va_start(ap, fmt);
    sqlite3_stmt *st = vq(db, sql, fmt, ap);
    va_end(ap);
    return st;
}

/* runs one statement; returns the number of changed rows, or -1 on error */
static int x(sqlite3 *db, const char *sql, const char *fmt, ...) {
    va_list ap; va_start(ap, fmt);
    sqlite3_stmt *st = vq(db, sql, fmt, ap);
    va_end(ap);
    int rc = st ? sqlite3_step(st) : SQLITE_ERROR;
    sqlite3_finalize(st);
    return rc == SQLITE_DONE || rc == SQLITE_ROW ? sqlite3_changes(db) : -1;
}

/* copies column c of the current row (NUL-terminated); *n gets the length */
static u8 *col(sqlite3_stmt *st, int c, int *n) {
    int len = sqlite3_column_bytes(st, c);
    u8 *p = malloc(len + 1);
    memcpy(p, sqlite3_column_blob(st, c), len);
    p[len] = 0;
    if (n) *n = len;
    return p;
}

static u8 *kvget(sqlite3 *db, const char *k, int *n) {
    sqlite3_stmt *st = q(db, "SELECT v FROM kv WHERE k=?", "t", k);
    u8 *v = st && sqlite3_step(st) == SQLITE_ROW ? col(st, 0, n) : NULL;
    sqlite3_finalize(st);
    return v;
}

static sqlite3 *opendb(const char *dir, const char *file, const char *schema) {
    char path[4096];
    sqlite3 *db;
    snprintf(path, sizeof path, "%s/%s", dir, file);
    if (sqlite3_open(path, &db) != SQLITE_OK) { sqlite3_close(db); return NULL; }
    sqlite3_busy_timeout(db, 5000);
    if (sqlite3_exec(db, KV_SQL, NULL, NULL, NULL) || (schema && sqlite3_exec(db, schema, NULL, NULL, NULL))) {
        sqlite3_close(db);
        return NULL;
    }
    return db;
}

/* ---- crypto: blob = nonce(12) | ciphertext | tag(16) ---- */
static void kdf(const char *pw, const u8 *salt, int slen, int iter, u8 *out) {
    PKCS5_PBKDF2_HMAC(pw, strlen(pw), salt, slen, iter, EVP_sha256(), 32, out);
}

static u8 *seal(const u8 *key, const char *aad, const void *pt, int n) {
    u8 *out = malloc(n + 28);
    int l, ok;
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    ok = RAND_bytes(out, 12) == 1 && EVP_EncryptInit_ex(c, EVP_aes_256_gcm(), NULL, key, out)
         && EVP_EncryptUpdate(c, NULL, &l, (const u8 *)aad, strlen(aad))
         && EVP_EncryptUpdate(c, out + 12, &l, pt, n) && EVP_EncryptFinal_ex(c, out + 12 + n, &l)
         && EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, 16, out + 12 + n);
    EVP_CIPHER_CTX_free(c);
    if (!ok) { free(out); return NULL; }
    return out;
}

/* returns the plaintext (NUL-terminated) or NULL when the key or the data is wrong */
static u8 *unseal(const u8 *key, const char *aad, const u8 *in, int n, int *outn) {
    if (n < 28) return NULL;
    int l, ok;
    u8 *out = malloc(n - 27);
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    ok = EVP_DecryptInit_ex(c, EVP_aes_256_gcm(), NULL, key, in)
         && EVP_DecryptUpdate(c, NULL, &l, (const u8 *)aad, strlen(aad))
         && EVP_DecryptUpdate(c, out, &l, in + 12, n - 28)
         && EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, 16, (void *)(in + n - 16))
         && EVP_DecryptFinal_ex(c, out + l, &l) > 0;
    EVP_CIPHER_CTX_free(c);
    if (!ok) { free(out); return NULL; }
    out[n - 28] = 0;
    if (outn) *outn = n - 28;
    return out;
}

/* ---- Java helpers ---- */
static char *js(JNIEnv *e, jstring s) {
    if (!s) return strdup("");
    const char *c = (*e)->GetStringUTFChars(e, s, NULL);
    char *r = strdup(c ? c : "");
    if (c) (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

static jbyteArray jbytes(JNIEnv *e, const void *p, int n) {
    jbyteArray a = (*e)->NewByteArray(e, n);
    if (a) (*e)->SetByteArrayRegion(e, a, 0, n, p);
    return a;
}

static jobject jcall(JNIEnv *e, jobject rec, const char *m, const char *sig) {
    jclass c = (*e)->FindClass(e, PKG "model/Record");
    jmethodID id = c ? (*e)->GetMethodID(e, c, m, sig) : NULL;
    jobject r = id ? (*e)->CallObjectMethod(e, rec, id) : NULL;
    return (*e)->ExceptionCheck(e) ? NULL : r;
}

/* tag lists travel as NUL-separated strings: type, value, type, value, ... */
static char *jtags(JNIEnv *e, jobjectArray a, int *n) {
    int cnt = a ? (*e)->GetArrayLength(e, a) : 0, len = 0;
    char *buf = malloc(1);
    for (int i = 0; i < cnt; i++) {
        jstring el = (*e)->GetObjectArrayElement(e, a, i);
        char *v = js(e, el);
        (*e)->DeleteLocalRef(e, el);
        int l = strlen(v) + 1;
        buf = realloc(buf, len + l);
        memcpy(buf + len, v, l);
        len += l;
        free(v);
    }
    *n = len;
    return buf;
}

static char **split(char *buf, int len, int *cnt) {
    char **v = malloc(sizeof(char *) * (len + 1));
    int n = 0;
    for (int i = 0; i < len; i += strlen(buf + i) + 1) v[n++] = buf + i;
    *cnt = n & ~1;
    return v;
}

static int haspair(char **v, int n, const char *t, const char *val) {
    for (int i = 0; i + 1 < n; i += 2)
        if (!strcmp(v[i], t) && !strcmp(v[i + 1], val)) return 1;
    return 0;
}

/* record type code -> stored kind and Java class */
static const char *kindof(JNIEnv *e, const char *type, const char **cls) {
    if (!strcmp(type, "WWWFORM")) { *cls = PKG "model/Credentials"; return "WWWFORM"; }
    if (!strcmp(type, "WWW_LITE")) { *cls = PKG "model/CredentialsLite"; return "WWWFORM"; }
    if (!strcmp(type, "1")) { *cls = PKG "model/SecureNote"; return "1"; }
    thr(e, "PamException", "unknown record type");
    return NULL;
}

static jobject mkrec(JNIEnv *e, const char *cls, jlong id, const u8 *data, int n) {
    jclass c = (*e)->FindClass(e, cls);
    jmethodID m = c ? (*e)->GetMethodID(e, c, "<init>", "(J[B)V") : NULL;
    jbyteArray b = m ? jbytes(e, data, n) : NULL;
    jobject r = b ? (*e)->NewObject(e, c, m, id, b) : NULL;
    if (b) (*e)->DeleteLocalRef(e, b);
    if (c) (*e)->DeleteLocalRef(e, c);
    return r;
}

/* ---- logins ---- */
static int putlogin(S *s, const char *sql, const char *descr, const char *label, const char *pw) {
    u8 salt[16], kek[32];
    RAND_bytes(salt, 16);
    kdf(pw, salt, 16, ITER, kek);
    u8 *w = seal(kek, label, s->vk, 32);
    OPENSSL_cleanse(kek, 32);
    int r = w ? x(s->db, sql, "tbbt", descr, salt, 16, w, 60, label) : -1;
    free(w);
    return r;
}

static void lock_(S *s) { s->in = 0; OPENSSL_cleanse(s->vk, 32); }

static void kvclose(S *s) {
    if (s->kv) sqlite3_close(s->kv);
    s->kv = NULL;
    s->kvopen = 0;
    OPENSSL_cleanse(s->kvk, 32);
}

/* ================= sessions ================= */
JNIEXPORT void F(a)(JNIEnv *e, jobject o, jboolean quiet) { sqlite3_initialize(); }

static jlong open_(JNIEnv *e, jstring jdir) {
    LOCK;
    int slot = 0;
    while (slot < MAXS && tab[slot]) slot++;
    if (slot == MAXS) { thr(e, "PamException", "too many sessions"); return 0; }
    S *s = calloc(1, sizeof *s);
    s->dir = js(e, jdir);
    s->db = opendb(s->dir, "pam.db", PAM_SQL);
    s->pub = opendb(s->dir, "kv_pampub.db", NULL);
    s->core = opendb(s->dir, "kv_pamcore.db", NULL);
    if (!s->db || !s->pub || !s->core) {
        sqlite3_close(s->db); sqlite3_close(s->pub); sqlite3_close(s->core);
        free(s->dir); free(s);
        thr(e, "PamException", "cannot open the vault databases");
        return 0;
    }
    tab[slot] = s;
    return slot + 1;
}

/* open a session on the vault directory; certificate and flags only matter for sync */
JNIEXPORT jlong F(c)(JNIEnv *e, jobject o, jstring dir, jstring cert, jboolean rel, jboolean drive) {
    return open_(e, dir);
}

JNIEXPORT jlong F(c2)(JNIEnv *e, jobject o, jstring dir, jstring cert, jboolean rel, jboolean drive,
                      jstring clientId, jstring appId, jstring secret) {
    return open_(e, dir);
}

/* release the session */
JNIEXPORT void F(d)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    if (!s) return;
    lock_(s);
    kvclose(s);
    sqlite3_close(s->db); sqlite3_close(s->pub); sqlite3_close(s->core);
    free(s->dir); free(s);
    tab[h - 1] = NULL;
}

/* create the vault identity and its first login; nothing happens when it already exists */
JNIEXPORT void F(e)(JNIEnv *e, jobject o, jlong h, jstring jname, jstring jdescr, jstring jlabel, jstring jpw) {
    LOCK;
    S *s = get(e, h);
    u8 *old = s ? kvget(s->db, "name", NULL) : NULL;
    if (!s || old) { free(old); return; }
    char *name = js(e, jname), *descr = js(e, jdescr), *label = js(e, jlabel), *pw = js(e, jpw);
    u8 id[32];
    RAND_bytes(id, 32);
    RAND_bytes(s->vk, 32);
    sqlite3_exec(s->db, "BEGIN", NULL, NULL, NULL);
    int ok = x(s->db, "INSERT OR REPLACE INTO kv VALUES('identity_id',?),('group_id',?)", "bb", id, 16, id + 16, 16) > 0
             && putlogin(s, "INSERT OR REPLACE INTO logins(descr,salt,wrapped,label) VALUES(?,?,?,?)", descr, label, pw) > 0
             && x(s->db, "INSERT INTO kv VALUES('name',?)", "t", name) > 0;
    sqlite3_exec(s->db, ok ? "COMMIT" : "ROLLBACK", NULL, NULL, NULL);
    if (!s->in) OPENSSL_cleanse(s->vk, 32);
    if (!ok) thr(e, "PamException", "cannot create the vault identity");
    free(name); free(descr); free(label); free(pw);
}

/* does the vault identity exist */
JNIEXPORT jboolean F(f)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    if (h < 1 || h > MAXS || !tab[h - 1]) return JNI_FALSE;
    u8 *v = kvget(tab[h - 1]->db, "name", NULL);
    jboolean r = v != NULL;
    free(v);
    return r;
}

static jbyteArray idbytes(JNIEnv *e, jlong h, const char *k) {
    LOCK;
    if (h < 1 || h > MAXS || !tab[h - 1]) return NULL;
    int n;
    u8 *v = kvget(tab[h - 1]->db, k, &n);
    jbyteArray r = v ? jbytes(e, v, n) : NULL;
    free(v);
    return r;
}

JNIEXPORT jbyteArray F(g)(JNIEnv *e, jobject o, jlong h) { return idbytes(e, h, "identity_id"); }
JNIEXPORT jbyteArray F(h)(JNIEnv *e, jobject o, jlong h) { return idbytes(e, h, "group_id"); }

JNIEXPORT jboolean F(j)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    return s && s->in;
}

/* log in with the named login ("PASSWORD" or "FINGERPRINT_PASSWORD") */
JNIEXPORT void F(k)(JNIEnv *e, jobject o, jlong h, jstring jlabel, jstring jpw) {
    LOCK;
    S *s = get(e, h);
    if (!s) return;
    char *label = js(e, jlabel), *pw = js(e, jpw);
    u8 *vk = NULL, kek[32];
    int n = 0;
    sqlite3_stmt *st = q(s->db, "SELECT salt, wrapped FROM logins WHERE label=?", "t", label);
    if (st && sqlite3_step(st) == SQLITE_ROW) {
        kdf(pw, sqlite3_column_blob(st, 0), sqlite3_column_bytes(st, 0), ITER, kek);
        vk = unseal(kek, label, sqlite3_column_blob(st, 1), sqlite3_column_bytes(st, 1), &n);
        OPENSSL_cleanse(kek, 32);
    }
    sqlite3_finalize(st);
    if (vk && n == 32) {
        memcpy(s->vk, vk, 32);
        s->in = 1;
    } else {
        thr(e, "InvalidLoginException", "invalid login or password");
    }
    if (vk) OPENSSL_cleanse(vk, n);
    free(vk); free(label); free(pw);
}

/* logout and lock both drop the vault key */
JNIEXPORT void F(l)(JNIEnv *e, jobject o, jlong h) { LOCK; S *s = get(e, h); if (s) lock_(s); }
JNIEXPORT void F(at)(JNIEnv *e, jobject o, jlong h) { LOCK; S *s = get(e, h); if (s) lock_(s); }

/* add (m), re-password (o) and remove (n) a login; each needs the vault open */
static void setlogin(JNIEnv *e, jlong h, jstring jdescr, jstring jlabel, jstring jpw, int add) {
    LOCK;
    S *s = need(e, h);
    if (!s) return;
    char *descr = js(e, jdescr), *label = js(e, jlabel), *pw = js(e, jpw);
    int r = putlogin(s, add ? "INSERT INTO logins(descr,salt,wrapped,label) VALUES(?,?,?,?)"
                            : "UPDATE logins SET descr=?, salt=?, wrapped=? WHERE label=?", descr, label, pw);
    if (r <= 0) thr(e, "PamException", add ? "cannot add the login" : "no such login");
    free(descr); free(label); free(pw);
}

JNIEXPORT void F(m)(JNIEnv *e, jobject o, jlong h, jstring d, jstring l, jstring p) { setlogin(e, h, d, l, p, 1); }
JNIEXPORT void F(o)(JNIEnv *e, jobject o, jlong h, jstring d, jstring l, jstring p) { setlogin(e, h, d, l, p, 0); }

JNIEXPORT void F(n)(JNIEnv *e, jobject o, jlong h, jstring jlabel) {
    LOCK;
    S *s = need(e, h);
    if (!s) return;
    char *label = js(e, jlabel);
    if (x(s->db, "DELETE FROM logins WHERE label=?", "t", label) <= 0) thr(e, "PamException", "no such login");
    free(label);
}

/* the logins: label -> description */
JNIEXPORT jobject F(p)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    if (!s) return NULL;
    jclass c = (*e)->FindClass(e, "java/util/HashMap");
    jobject map = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "()V"));
    jmethodID put = (*e)->GetMethodID(e, c, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    sqlite3_stmt *st = q(s->db, "SELECT label, descr FROM logins", NULL);
    while (st && !(*e)->ExceptionCheck(e) && sqlite3_step(st) == SQLITE_ROW) {
        jstring k = (*e)->NewStringUTF(e, (const char *)sqlite3_column_text(st, 0));
        jstring v = (*e)->NewStringUTF(e, (const char *)sqlite3_column_text(st, 1));
        (*e)->DeleteLocalRef(e, (*e)->CallObjectMethod(e, map, put, k, v));
        (*e)->DeleteLocalRef(e, k);
        (*e)->DeleteLocalRef(e, v);
    }
    sqlite3_finalize(st);
    return map;
}

/* diagnostics */
JNIEXPORT jstring F(as)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    if (!s) return NULL;
    char buf[512];
    u8 *name = kvget(s->db, "name", NULL);
    sqlite3_stmt *st = q(s->db, "SELECT (SELECT count(*) FROM logins), (SELECT count(*) FROM records)", NULL);
    int ok = st && sqlite3_step(st) == SQLITE_ROW;
    snprintf(buf, sizeof buf, "pamcore: identity=%s logins=%d records=%d loggedIn=%d kvOpen=%d",
             name ? (char *)name : "-", ok ? sqlite3_column_int(st, 0) : -1, ok ? sqlite3_column_int(st, 1) : -1,
             s->in, s->kvopen);
    sqlite3_finalize(st);
    free(name);
    return (*e)->NewStringUTF(e, buf);
}

/* ================= records ================= */
static u8 *enc(S *s, jlong id, const void *p, int n) {
    char aad[24];
    snprintf(aad, sizeof aad, "%lld", (long long)id);
    return seal(s->vk, aad, p, n);
}

static u8 *dec(JNIEnv *e, S *s, jlong id, sqlite3_stmt *st, int c, int *n) {
    char aad[24];
    snprintf(aad, sizeof aad, "%lld", (long long)id);
    u8 *p = unseal(s->vk, aad, sqlite3_column_blob(st, c), sqlite3_column_bytes(st, c), n);
    if (!p) thr(e, "CryptoException", "record cannot be decrypted");
    return p;
}

static jbyteArray recdata(JNIEnv *e, jobject rec) {
    jbyteArray d = jcall(e, rec, "getSerializedDataJNI", "()[B");
    if (!d && !(*e)->ExceptionCheck(e)) thr(e, "PamException", "record has no data");
    return d;
}

static int store(JNIEnv *e, S *s, jlong id, jbyteArray d, const char *tags, int tn) {
    int n = (*e)->GetArrayLength(e, d);
    jbyte *b = (*e)->GetByteArrayElements(e, d, NULL);
    u8 *cd = enc(s, id, b, n), *ct = enc(s, id, tags, tn);
    (*e)->ReleaseByteArrayElements(e, d, b, JNI_ABORT);
    int r = cd && ct ? x(s->db, "UPDATE records SET data=?, tags=? WHERE id=?", "bbi", cd, n + 28, ct, tn + 28, (sqlite3_int64)id) : -1;
    free(cd); free(ct);
    return r;
}

/* insert a record; returns its id (>= 1) */
JNIEXPORT jlong F(q)(JNIEnv *e, jobject o, jlong h, jobject rec) {
    LOCK;
    S *s = need(e, h);
    jbyteArray d = s ? recdata(e, rec) : NULL;
    if (!d) return 0;
    jclass note = (*e)->FindClass(e, PKG "model/SecureNote");
    if (!note) return 0;
    int tn;
    char *tags = jtags(e, jcall(e, rec, "getSearchTagsJNI", "()[Ljava/lang/String;"), &tn);
    const char *kind = (*e)->IsInstanceOf(e, rec, note) ? "1" : "WWWFORM";
    jlong id = 0;
    sqlite3_exec(s->db, "BEGIN", NULL, NULL, NULL);
    if (x(s->db, "INSERT INTO records(kind) VALUES(?)", "t", kind) > 0) {
        id = sqlite3_last_insert_rowid(s->db);
        if (store(e, s, id, d, tags, tn) <= 0) id = 0;
    }
    sqlite3_exec(s->db, id ? "COMMIT" : "ROLLBACK", NULL, NULL, NULL);
    if (!id) thr(e, "PamException", "cannot add the record");
    free(tags);
    return id;
}

/* replace a record's data; its search tags lose the pairs to remove and gain the new ones */
JNIEXPORT void F(t)(JNIEnv *e, jobject o, jlong h, jlong id, jobject rec) {
    LOCK;
    S *s = need(e, h);
    jbyteArray d = s ? recdata(e, rec) : NULL;
    if (!d) return;
    sqlite3_stmt *st = q(s->db, "SELECT tags FROM records WHERE id=?", "i", (sqlite3_int64)id);
    int on = 0, nn, rn, oc, nc, rc, len = 0;
    char *old = NULL;
    if (st && sqlite3_step(st) == SQLITE_ROW) old = (char *)dec(e, s, id, st, 0, &on);
    else thr(e, "PamException", "no such record");
    sqlite3_finalize(st);
    if (!old) return;
    char *nw = jtags(e, jcall(e, rec, "getSearchTagsJNI", "()[Ljava/lang/String;"), &nn);
    char *rm = jtags(e, jcall(e, rec, "getSearchTagToRemoveJNI", "()[Ljava/lang/String;"), &rn);
    char **ov = split(old, on, &oc), **nv = split(nw, nn, &nc), **rv = split(rm, rn, &rc);
    char **out = malloc(sizeof(char *) * (oc + nc + 1)), *buf = malloc(on + nn + 1);
    int k = 0;
    for (int i = 0; i < oc; i += 2)
        if (!haspair(rv, rc, ov[i], ov[i + 1])) { out[k++] = ov[i]; out[k++] = ov[i + 1]; }
    for (int i = 0; i < nc; i += 2)
        if (!haspair(out, k, nv[i], nv[i + 1])) { out[k++] = nv[i]; out[k++] = nv[i + 1]; }
    for (int i = 0; i < k; i++) { int l = strlen(out[i]) + 1; memcpy(buf + len, out[i], l); len += l; }
    if (store(e, s, id, d, buf, len) <= 0) thr(e, "PamException", "cannot update the record");
    free(ov); free(nv); free(rv); free(out); free(buf); free(old); free(nw); free(rm);
}

JNIEXPORT void F(u)(JNIEnv *e, jobject o, jlong h, jlong id) {
    LOCK;
    S *s = need(e, h);
    if (s && x(s->db, "DELETE FROM records WHERE id=?", "i", (sqlite3_int64)id) <= 0)
        thr(e, "PamException", "no such record");
}

/* one record, built as the class of the type code; null when absent or of another kind */
JNIEXPORT jobject F(s)(JNIEnv *e, jobject o, jlong h, jlong id, jstring jtype) {
    LOCK;
    S *s = need(e, h);
    if (!s) return NULL;
    const char *cls;
    char *type = js(e, jtype);
    const char *kind = kindof(e, type, &cls);
    free(type);
    if (!kind) return NULL;
    jobject r = NULL;
    int n;
    sqlite3_stmt *st = q(s->db, "SELECT data FROM records WHERE id=? AND kind=?", "it", (sqlite3_int64)id, kind);
    if (st && sqlite3_step(st) == SQLITE_ROW) {
        u8 *p = dec(e, s, id, st, 0, &n);
        if (p) r = mkrec(e, cls, id, p, n);
        free(p);
    }
    sqlite3_finalize(st);
    return r;
}

/* records of a type whose search tags hold the phrase as a value ("" is on every record) */
JNIEXPORT jobjectArray F(r)(JNIEnv *e, jobject o, jlong h, jstring jtype, jstring jphrase) {
    LOCK;
    S *s = need(e, h);
    if (!s) return NULL;
    const char *cls;
    char *type = js(e, jtype), *phrase = js(e, jphrase);
    const char *kind = kindof(e, type, &cls);
    struct hit { jlong id; u8 *p; int n; } *hits = NULL;
    int cnt = 0, fail = 0;
    sqlite3_stmt *st = kind ? q(s->db, "SELECT id, tags, data FROM records WHERE kind=? ORDER BY id", "t", kind) : NULL;
    while (st && !fail && sqlite3_step(st) == SQLITE_ROW) {
        jlong id = sqlite3_column_int64(st, 0);
        int tn, tc, match = 0;
        char *tags = (char *)dec(e, s, id, st, 1, &tn);
        if (!tags) { fail = 1; break; }
        char **tv = split(tags, tn, &tc);
        for (int i = 1; i < tc && !match; i += 2) match = !strcasecmp(tv[i], phrase);
        free(tv); free(tags);
        if (!match) continue;
        hits = realloc(hits, sizeof *hits * (cnt + 1));
        hits[cnt].id = id;
        if (!(hits[cnt].p = dec(e, s, id, st, 2, &hits[cnt].n))) fail = 1;
        else cnt++;
    }
    sqlite3_finalize(st);
    jobjectArray arr = NULL;
    if (kind && !fail) {
        arr = (*e)->NewObjectArray(e, cnt, (*e)->FindClass(e, PKG "model/Record"), NULL);
        for (int i = 0; arr && i < cnt; i++) {
            jobject r = mkrec(e, cls, hits[i].id, hits[i].p, hits[i].n);
            if (!r) break;
            (*e)->SetObjectArrayElement(e, arr, i, r);
            (*e)->DeleteLocalRef(e, r);
        }
    }
    for (int i = 0; i < cnt; i++) free(hits[i].p);
    free(hits); free(type); free(phrase);
    return arr;
}

/* ================= key-value store ================= */
/* the device key that opens the app's kv store; made on first use */
JNIEXPORT jstring F(ak)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    if (!s) return NULL;
    char *k = (char *)kvget(s->pub, "device_key", NULL);
    if (!k) {
        u8 r[32];
        k = malloc(65);
        RAND_bytes(r, 32);
        for (int i = 0; i < 32; i++) sprintf(k + 2 * i, "%02x", r[i]);
        if (x(s->pub, "INSERT INTO kv VALUES('device_key',?)", "t", k) <= 0) {
            free(k);
            thr(e, "PamException", "cannot store the device key");
            return NULL;
        }
    }
    jstring r = (*e)->NewStringUTF(e, k);
    free(k);
    return r;
}

/* open dir/kv_<name>.db with the key */
JNIEXPORT jboolean F(ai)(JNIEnv *e, jobject o, jlong h, jstring jdir, jstring jname, jstring jkey) {
    LOCK;
    S *s = get(e, h);
    if (!s) return JNI_FALSE;
    char *dir = js(e, jdir), *name = js(e, jname), *key = js(e, jkey), file[512];
    snprintf(file, sizeof file, "kv_%s.db", name);
    kvclose(s);
    if ((s->kv = opendb(dir, file, NULL))) {
        kdf(key, (const u8 *)file, strlen(file), 10000, s->kvk);
        s->kvopen = 1;
    } else {
        thr(e, "PamException", "cannot open the key-value store");
    }
    OPENSSL_cleanse(key, strlen(key));
    free(dir); free(name); free(key);
    return s->kvopen;
}

JNIEXPORT void F(aj)(JNIEnv *e, jobject o, jlong h) { LOCK; S *s = get(e, h); if (s) kvclose(s); }

static S *kvs(JNIEnv *e, jlong h) {
    S *s = get(e, h);
    if (s && !s->kvopen) { thr(e, "PamException", "key-value store not open"); return NULL; }
    return s;
}

JNIEXPORT jstring F(al)(JNIEnv *e, jobject o, jlong h, jstring jk) {
    LOCK;
    S *s = kvs(e, h);
    if (!s) return NULL;
    char *k = js(e, jk);
    int n;
    u8 *c = kvget(s->kv, k, &n), *v = c ? unseal(s->kvk, k, c, n, NULL) : NULL;
    if (!c) thr(e, "ItemNotFoundException", k);
    else if (!v) thr(e, "CryptoException", "item cannot be decrypted");
    jstring r = v ? (*e)->NewStringUTF(e, (char *)v) : NULL;
    free(c); free(v); free(k);
    return r;
}

/* aq removes an item; am stores one (a null value removes it) */
static void kvdel(JNIEnv *e, S *s, jstring jk) {
    char *k = js(e, jk);
    if (x(s->kv, "DELETE FROM kv WHERE k=?", "t", k) < 0) thr(e, "PamException", "cannot remove the item");
    free(k);
}

JNIEXPORT void F(aq)(JNIEnv *e, jobject o, jlong h, jstring jk) { LOCK; S *s = kvs(e, h); if (s) kvdel(e, s, jk); }

JNIEXPORT void F(am)(JNIEnv *e, jobject o, jlong h, jstring jk, jstring jv) {
    LOCK;
    S *s = kvs(e, h);
    if (!s || !jv) { if (s) kvdel(e, s, jk); return; }
    char *k = js(e, jk), *v = js(e, jv);
    int n = strlen(v);
    u8 *c = seal(s->kvk, k, v, n);
    if (!c || x(s->kv, "INSERT OR REPLACE INTO kv VALUES(?,?)", "tb", k, c, n + 28) <= 0)
        thr(e, "PamException", "cannot store the item");
    free(c); free(k); free(v);
}

/* ================= password generator ================= */
/* argument order as the callers pass it (see ReorderedPasswordGenerator): upper, digits, lower, symbols */
JNIEXPORT jstring F(v)(JNIEnv *e, jobject o, jint len, jboolean upper, jboolean digits, jboolean lower, jboolean symbols) {
    static const char *sets[4] = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "0123456789", "abcdefghijklmnopqrstuvwxyz",
                                  "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"};
    int on[4] = {upper, digits, lower, symbols}, classes = 0, n = 0;
    char all[128] = "";
    for (int i = 0; i < 4; i++) if (on[i]) { strcat(all, sets[i]); classes++; }
    n = strlen(all);
    if (len <= 0 || !n) return (*e)->NewStringUTF(e, "");
    char *pw = malloc(len + 1);
    for (int done = 0; !done;) {
        for (int i = 0; i < len; i++) {
            unsigned int r;
            do RAND_bytes((u8 *)&r, sizeof r); while (r >= 0xFFFFFFFFu - 0xFFFFFFFFu % n);
            pw[i] = all[r % n];
        }
        pw[len] = 0;
        done = 1;  /* every chosen class appears, when the length leaves room for all */
        for (int i = 0; i < 4 && len >= classes; i++)
            if (on[i] && strcspn(pw, sets[i]) == (size_t)len) done = 0;
    }
    jstring r = (*e)->NewStringUTF(e, pw);
    OPENSSL_cleanse(pw, len);
    free(pw);
    return r;
}

/* ================= sync state and sync backend ================= */
static jboolean syncflag(jlong h, const char *k) {
    LOCK;
    if (h < 1 || h > MAXS || !tab[h - 1]) return JNI_FALSE;
    char *v = (char *)kvget(tab[h - 1]->core, k, NULL);
    jboolean r = v && !strcmp(v, "1");
    free(v);
    return r;
}

/* device registered (y) and authorised (z) for sync: set by the sync exchange, false until then */
JNIEXPORT jboolean F(y)(JNIEnv *e, jobject o, jlong h) { return syncflag(h, "sync_registered"); }
JNIEXPORT jboolean F(z)(JNIEnv *e, jobject o, jlong h) { return syncflag(h, "sync_authorized"); }

/* calls that need the sync server; none is configured */
JNIEXPORT jstring F(i)(JNIEnv *e, jobject o, jlong h) { nosync(e); return NULL; }
JNIEXPORT jboolean F(w)(JNIEnv *e, jobject o, jlong h, jstring pw) { nosync(e); return 0; }
JNIEXPORT jboolean F(x)(JNIEnv *e, jobject o, jlong h) { nosync(e); return 0; }
JNIEXPORT jboolean F(aa)(JNIEnv *e, jobject o, jlong h, jstring name) { nosync(e); return 0; }
JNIEXPORT jobjectArray F(ab)(JNIEnv *e, jobject o, jlong h, jstring name) { nosync(e); return NULL; }
JNIEXPORT jobjectArray F(ac)(JNIEnv *e, jobject o, jlong h) { nosync(e); return NULL; }
JNIEXPORT jboolean F(ad)(JNIEnv *e, jobject o, jlong h, jstring id, jstring info, jbyteArray key, jbyteArray data, jstring name) { nosync(e); return 0; }
JNIEXPORT jboolean F(ae)(JNIEnv *e, jobject o, jlong h, jstring id, jstring info, jbyteArray key, jbyteArray data) { nosync(e); return 0; }
JNIEXPORT jboolean F(af)(JNIEnv *e, jobject o, jlong h, jlong backup) { nosync(e); return 0; }
JNIEXPORT jboolean F(ag)(JNIEnv *e, jobject o, jlong backup, jstring email) { nosync(e); return 0; }
JNIEXPORT jboolean F(ah)(JNIEnv *e, jobject o, jlong h, jstring pw, jstring email) { nosync(e); return 0; }
JNIEXPORT jboolean F(ar)(JNIEnv *e, jobject o, jlong h, jstring host) { nosync(e); return 0; }
