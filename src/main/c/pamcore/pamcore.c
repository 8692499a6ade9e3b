/*
 * pamcore: the vault core behind core/pamcore/PamWrapper (JNI).
 *
 * A session (handle = slot + 1) is one vault directory:
 *   pam.db         kv(meta: name, identity_id, group_id), logins, records, sync (records to push)
 *   kv_pampub.db   kv(device_key): readable without a password, opens the app's kv store
 *   kv_pamcore.db  kv(sync state: sync_registered, sync_authorized, device id, token, public key;
 *                  private key and group key sealed with the vault key; see "Sync backend" below)
 *   kv_<name>.db   the app's key-value store, opened by ai() with the device key
 * A random 32-byte vault key encrypts every record (AES-256-GCM, AAD = record id); each login
 * wraps that key under PBKDF2-HMAC-SHA256(password, salt) with AAD = the login's label.
 * Method names follow PamWrapper's natives; their meaning comes from the Java callers.
 */
#define _GNU_SOURCE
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
#include <openssl/sha.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define F(n) JNICALL Java_com_avast_android_passwordmanager_core_pamcore_PamWrapper_##n
#define PKG "com/avast/android/passwordmanager/core/pamcore/"
#define ITER 200000
#define MAXS 256

typedef unsigned char u8;
typedef struct {
    char *dir, *cert;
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
    "CREATE TABLE IF NOT EXISTS records(id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, data BLOB, tags BLOB);"
    "CREATE TABLE IF NOT EXISTS sync(id INTEGER PRIMARY KEY, gid TEXT UNIQUE, dirty INTEGER);";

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

static jlong open_(JNIEnv *e, jstring jdir, jstring cert) {
    LOCK;
    int slot = 0;
    while (slot < MAXS && tab[slot]) slot++;
    if (slot == MAXS) { thr(e, "PamException", "too many sessions"); return 0; }
    S *s = calloc(1, sizeof *s);
    s->dir = js(e, jdir);
    s->cert = js(e, cert);
    s->db = opendb(s->dir, "pam.db", PAM_SQL);
    s->pub = opendb(s->dir, "kv_pampub.db", NULL);
    s->core = opendb(s->dir, "kv_pamcore.db", NULL);
    if (!s->db || !s->pub || !s->core) {
        sqlite3_close(s->db); sqlite3_close(s->pub); sqlite3_close(s->core);
        free(s->dir); free(s->cert); free(s);
        thr(e, "PamException", "cannot open the vault databases");
        return 0;
    }
    tab[slot] = s;
    return slot + 1;
}

/* open a session on the vault directory; certificate and flags only matter for sync */
JNIEXPORT jlong F(c)(JNIEnv *e, jobject o, jstring dir, jstring cert, jboolean rel, jboolean drive) {
    return open_(e, dir, cert);
}

JNIEXPORT jlong F(c2)(JNIEnv *e, jobject o, jstring dir, jstring cert, jboolean rel, jboolean drive,
                      jstring clientId, jstring appId, jstring secret) {
    return open_(e, dir, cert);
}

/* release the session */
JNIEXPORT void F(d)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    if (!s) return;
    lock_(s);
    kvclose(s);
    sqlite3_close(s->db); sqlite3_close(s->pub); sqlite3_close(s->core);
    free(s->dir); free(s->cert); free(s);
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
static void chlogin(JNIEnv *e, jlong h, jstring jdescr, jstring jlabel, jstring jpw, int add) {
    LOCK;
    S *s = need(e, h);
    if (!s) return;
    char *descr = js(e, jdescr), *label = js(e, jlabel), *pw = js(e, jpw);
    int r = putlogin(s, add ? "INSERT INTO logins(descr,salt,wrapped,label) VALUES(?,?,?,?)"
                            : "UPDATE logins SET descr=?, salt=?, wrapped=? WHERE label=?", descr, label, pw);
    if (r <= 0) thr(e, "PamException", add ? "cannot add the login" : "no such login");
    free(descr); free(label); free(pw);
}

JNIEXPORT void F(m)(JNIEnv *e, jobject o, jlong h, jstring d, jstring l, jstring p) { chlogin(e, h, d, l, p, 1); }
JNIEXPORT void F(o)(JNIEnv *e, jobject o, jlong h, jstring d, jstring l, jstring p) { chlogin(e, h, d, l, p, 0); }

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

/* writes a record's data and tags and marks it for the next sync */
static int save(S *s, jlong id, const void *b, int n, const char *tags, int tn) {
    u8 *cd = enc(s, id, b, n), *ct = enc(s, id, tags, tn);
    int r = cd && ct ? x(s->db, "UPDATE records SET data=?, tags=? WHERE id=?", "bbi", cd, n + 28, ct, tn + 28, (sqlite3_int64)id) : -1;
    free(cd); free(ct);
    return r;
}

static void mark(S *s, jlong id) {
    x(s->db, "INSERT INTO sync(id, dirty) VALUES(?, 1) ON CONFLICT(id) DO UPDATE SET dirty=1", "i", (sqlite3_int64)id);
}

static int store(JNIEnv *e, S *s, jlong id, jbyteArray d, const char *tags, int tn) {
    int n = (*e)->GetArrayLength(e, d);
    jbyte *b = (*e)->GetByteArrayElements(e, d, NULL);
    int r = save(s, id, b, n, tags, tn);
    (*e)->ReleaseByteArrayElements(e, d, b, JNI_ABORT);
    if (r > 0) mark(s, id);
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
    else if (s) mark(s, id);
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

/* a web address as typed (scheme, user, port, path optional) is on a domain when its host is
   the domain or a subdomain of it */
static int onsite(const char *addr, const char *domain) {
    const char *h = strstr(addr, "://");
    h = h ? h + 3 : addr;
    size_t n = strcspn(h, "/?#"), d = strlen(domain);
    const char *at = memchr(h, '@', n), *port;
    if (at) { n -= at + 1 - h; h = at + 1; }
    if ((port = memchr(h, ':', n))) n = port - h;
    return n >= d && !strncasecmp(h + n - d, domain, d) && (n == d || h[n - d - 1] == '.');
}

/* records of a type whose search tags hold the phrase as a value, web addresses by their host
   ("" is on every record) */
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
        for (int i = 1; i < tc && !match; i += 2)
            match = strcmp(tv[i - 1], "WWWFORM") ? !strcasecmp(tv[i], phrase) : onsite(tv[i], phrase);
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


/*
 * Sync backend. Its address is the first "http://host:port" in the certificate file handed to
 * c()/c2() (files/avast.crt). A request is POST /op with "key=value" lines (binary values in hex),
 * and so is the answer (lists as repeated keys). Each device has an X25519 key pair; the group key
 * (gk) that seals the records on the server travels only wrapped for a device's public key:
 * ephemeral public key | AES-GCM(SHA-256(ECDH | ephemeral public key | device public key), gk).
 * A record travels as "gid blob": gk-sealed (AAD gid) kind NUL | tags length (4) | tags | data,
 * or "-" when deleted. The server keeps the last version written.
 */
typedef struct { char *p; int n; } Buf;

static void put(Buf *b, const char *k, const char *v) {
    b->p = realloc(b->p, b->n + strlen(k) + strlen(v) + 3);
    b->n += sprintf(b->p + b->n, "%s=%s\n", k, v);
}

static char *hex(const u8 *p, int n) {
    char *h = malloc(2 * n + 1);
    for (int i = 0; i < n; i++) sprintf(h + 2 * i, "%02x", p[i]);
    h[2 * n] = 0;
    return h;
}

static void puthex(Buf *b, const char *k, const u8 *p, int n) { char *h = hex(p, n); put(b, k, h); free(h); }

static u8 *unhex(const char *h, int *n) {
    int l = h ? strlen(h) : 1;
    unsigned v;
    if (l % 2) return NULL;
    u8 *p = malloc(l / 2 + 1);
    for (int i = 0; i < l / 2; i++) {
        if (sscanf(h + 2 * i, "%2x", &v) != 1) { free(p); return NULL; }
        p[i] = v;
    }
    *n = l / 2;
    return p;
}

/* the value of the next "k=" line from *at on (moving *at past it), or NULL */
static char *fld(const char **at, const char *k) {
    int kl = strlen(k);
    for (const char *p = *at; p && *p; p = strchr(p, '\n') ? strchr(p, '\n') + 1 : NULL) {
        if (strncmp(p, k, kl) || p[kl] != '=') continue;
        const char *v = p + kl + 1;
        int l = strchr(v, '\n') ? strchr(v, '\n') - v : (int)strlen(v);
        *at = v + l;
        return strndup(v, l);
    }
    return NULL;
}

static char *val(const char *body, const char *k) { return fld(&body, k); }

/* host and port of the sync server, from the certificate file */
static int srv(S *s, char *host, char *port) {
    char buf[4096] = "", *p;
    FILE *f = fopen(s->cert, "r");
    if (f) { buf[fread(buf, 1, sizeof buf - 1, f)] = 0; fclose(f); }
    return (p = strstr(buf, "http://")) && sscanf(p + 7, "%255[^:/ \t\r\n]:%15[0-9]", host, port) >= 1;
}

static int sendall(int fd, const char *p, int n) {
    for (int w; n > 0; p += w, n -= w)
        if ((w = send(fd, p, n, MSG_NOSIGNAL)) <= 0) return 0;
    return 1;
}

/* POST /op with b (freed); returns the body of a 200 answer. Another status throws err when it
 * equals code (nothing when err is NULL), else FflException; so does a failed connection. */
static char *req(JNIEnv *e, S *s, const char *op, Buf *b, int code, const char *err) {
    char host[256], port[16] = "80", hdr[512], *r = NULL, *end, *cl, *body = NULL;
    struct addrinfo hints = {.ai_socktype = SOCK_STREAM}, *ai;
    struct timeval tv = {30, 0};
    int fd = -1, n = 0, cap = 0, got, st = 0;
    if (!srv(s, host, port)) { free(b->p); thr(e, "FflException", "no sync server named in the certificate file"); return NULL; }
    if (!getaddrinfo(host, port, &hints, &ai)) {
        if ((fd = socket(ai->ai_family, SOCK_STREAM, 0)) >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen)) { close(fd); fd = -1; }
        freeaddrinfo(ai);
    }
    int hl = snprintf(hdr, sizeof hdr, "POST /%s HTTP/1.1\r\nHost: %s:%s\r\nContent-Type: text/plain\r\n"
                      "Content-Length: %d\r\nConnection: close\r\n\r\n", op, host, port, b->n);
    int ok = fd >= 0 && !setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv) && sendall(fd, hdr, hl)
             && sendall(fd, b->p, b->n);
    free(b->p);
    while (ok) {
        if (n + 4096 >= cap) r = realloc(r, cap = 2 * cap + 8192);
        if ((got = recv(fd, r + n, cap - n - 1, 0)) <= 0) break;
        r[n += got] = 0;
        end = strstr(r, "\r\n\r\n");
        cl = end ? strcasestr(r, "\r\nContent-Length:") : NULL;
        if (cl && cl < end && n >= end + 4 - r + atoi(cl + 17)) break;
    }
    if (fd >= 0) close(fd);
    if (ok && r && (end = strstr(r, "\r\n\r\n")) && sscanf(r, "HTTP/1.%*d %d", &st) == 1 && st == 200) body = strdup(end + 4);
    else if (st && st == code) { if (err) thr(e, err, op); }
    else if (st) { char m[96]; snprintf(m, sizeof m, "sync server refused %s (%d)", op, st); thr(e, "FflException", m); }
    else thr(e, "FflException", "sync server not reachable");
    free(r);
    return body;
}

/* ---- local sync state in kv_pamcore.db ---- */
static int kvput(sqlite3 *db, const char *k, const void *v, int n) {
    return v ? x(db, "INSERT OR REPLACE INTO kv VALUES(?,?)", "tb", k, v, n < 0 ? (int)strlen(v) : n) : -1;
}

static char *cs(S *s, const char *k) { return (char *)kvget(s->core, k, NULL); }

/* the private key ("priv") or the group key ("gk"), sealed with the vault key */
static int secret(S *s, const char *k, u8 *out) {
    int n, m = 0;
    u8 *c = kvget(s->core, k, &n), *p = c ? unseal(s->vk, k, c, n, &m) : NULL;
    if (p && m == 32) memcpy(out, p, 32);
    if (p) OPENSSL_cleanse(p, m);
    free(c); free(p);
    return p && m == 32;
}

static int keep(S *s, const char *k, const u8 *v) {
    u8 *c = seal(s->vk, k, v, 32);
    int r = c ? kvput(s->core, k, c, 60) : -1;
    free(c);
    return r > 0;
}

static void forget(S *s) { x(s->core, "DELETE FROM kv", NULL); }

/* adds this device's credentials; throws when it is not registered */
static int auth(JNIEnv *e, S *s, Buf *b) {
    char *dev = cs(s, "dev"), *tok = cs(s, "tok");
    int ok = dev && tok;
    if (ok) { put(b, "dev", dev); put(b, "tok", tok); }
    else { free(b->p); thr(e, "FflException", "device not registered for sync"); }
    free(dev); free(tok);
    return ok;
}

static u8 *jb(JNIEnv *e, jbyteArray a, int *n) {
    *n = a ? (*e)->GetArrayLength(e, a) : 0;
    u8 *p = malloc(*n + 1);
    if (*n) (*e)->GetByteArrayRegion(e, a, 0, *n, (jbyte *)p);
    return p;
}

/* ---- X25519 ---- */
static EVP_PKEY *xpriv(const u8 *priv) { return EVP_PKEY_new_raw_private_key(EVP_PKEY_X25519, NULL, priv, 32); }

static int xpub(const u8 *priv, u8 *pub) {
    EVP_PKEY *k = xpriv(priv);
    size_t l = 32;
    int ok = k && EVP_PKEY_get_raw_public_key(k, pub, &l) == 1;
    EVP_PKEY_free(k);
    return ok;
}

/* the key sealing a wrapped gk: SHA-256(ECDH(priv, peer) | ephemeral public | device public) */
static int wkek(const u8 *priv, const u8 *peer, const u8 *eph, const u8 *dev, u8 *kek) {
    EVP_PKEY *a = xpriv(priv), *b = EVP_PKEY_new_raw_public_key(EVP_PKEY_X25519, NULL, peer, 32);
    EVP_PKEY_CTX *c = a ? EVP_PKEY_CTX_new(a, NULL) : NULL;
    u8 buf[96];
    size_t l = 32;
    int ok = c && b && EVP_PKEY_derive_init(c) > 0 && EVP_PKEY_derive_set_peer(c, b) > 0 && EVP_PKEY_derive(c, buf, &l) > 0;
    memcpy(buf + 32, eph, 32);
    memcpy(buf + 64, dev, 32);
    if (ok) SHA256(buf, 96, kek);
    OPENSSL_cleanse(buf, 96);
    EVP_PKEY_CTX_free(c); EVP_PKEY_free(a); EVP_PKEY_free(b);
    return ok;
}

/* gk wrapped for a device's public key, in hex */
static char *wrapfor(const u8 *dev, const u8 *gk) {
    u8 eph[32], out[92], kek[32], *c = NULL;
    if (RAND_bytes(eph, 32) == 1 && xpub(eph, out) && wkek(eph, dev, out, dev, kek)) c = seal(kek, "gk", gk, 32);
    OPENSSL_cleanse(eph, 32); OPENSSL_cleanse(kek, 32);
    if (c) memcpy(out + 32, c, 60);
    free(c);
    return c ? hex(out, 92) : NULL;
}

static int unwrap(const u8 *priv, const char *w, u8 *gk) {
    int n = 0, m = 0;
    u8 *p = unhex(w, &n), pub[32], kek[32], *g = NULL;
    if (p && n == 92 && xpub(priv, pub) && wkek(priv, p, p, pub, kek)) g = unseal(kek, "gk", p + 32, 60, &m);
    if (g && m == 32) memcpy(gk, g, 32);
    if (g) OPENSSL_cleanse(g, m);
    OPENSSL_cleanse(kek, 32);
    free(p); free(g);
    return g && m == 32;
}

/* wraps gk for a device and has the server approve it; b carries the approver's credentials */
static int approve(JNIEnv *e, S *s, Buf *b, const char *target, const u8 *pub, const u8 *gk) {
    char *w = wrapfor(pub, gk);
    if (!w) { free(b->p); thr(e, "CryptoException", "cannot wrap the group key"); return 0; }
    put(b, "target", target);
    put(b, "wrap", w);
    free(w);
    char *r = req(e, s, "approve", b, 0, NULL);
    free(r);
    return r != NULL;
}

/* approve with this device's own credentials and group key */
static int approve_(JNIEnv *e, S *s, const char *target, const u8 *pub) {
    u8 gk[32];
    Buf b = {0};
    if (!secret(s, "gk", gk)) { thr(e, "FflException", "this device is not authorised"); return 0; }
    int ok = auth(e, s, &b) && approve(e, s, &b, target, pub, gk);
    OPENSSL_cleanse(gk, 32);
    return ok;
}

/* "d=id code pub name" lines -> PamcoreIdentity(name, code, id bytes, public key) */
static jobjectArray idlist(JNIEnv *e, const char *body) {
    jclass c = (*e)->FindClass(e, PKG "model/PamcoreIdentity");
    jmethodID m = c ? (*e)->GetMethodID(e, c, "<init>", "(Ljava/lang/String;Ljava/lang/String;[B[B)V") : NULL;
    const char *p = body;
    char *v;
    int cnt = 0;
    while ((v = fld(&p, "d"))) { free(v); cnt++; }
    jobjectArray a = m ? (*e)->NewObjectArray(e, cnt, c, NULL) : NULL;
    p = body;
    for (int i = 0; a && i < cnt; i++) {
        char id[65] = "", code[16] = "", pub[65] = "";
        int off = 0, kn = 0, pn = 0;
        v = fld(&p, "d");
        sscanf(v, "%64s %15s %64s %n", id, code, pub, &off);
        u8 *k = unhex(id, &kn), *pk = unhex(pub, &pn);
        jobject o = (*e)->NewObject(e, c, m, (*e)->NewStringUTF(e, v + off), (*e)->NewStringUTF(e, code),
                                    jbytes(e, k, k ? kn : 0), jbytes(e, pk, pk ? pn : 0));
        if (o) (*e)->SetObjectArrayElement(e, a, i, o);
        free(v); free(k); free(pk);
    }
    return a;
}

/* ---- records ---- */
/* the records changed since the last sync, as "r=gid blob" lines */
static void pushes(JNIEnv *e, S *s, const u8 *gk, Buf *b) {
    sqlite3_stmt *st = q(s->db, "SELECT s.id, s.gid, r.kind, r.data, r.tags FROM sync s LEFT JOIN records r ON r.id=s.id WHERE s.dirty=1", NULL);
    while (st && !(*e)->ExceptionCheck(e) && sqlite3_step(st) == SQLITE_ROW) {
        jlong id = sqlite3_column_int64(st, 0);
        int gone = sqlite3_column_type(st, 2) == SQLITE_NULL, dn, tn;
        char gid[40], *line, *v;
        if (sqlite3_column_type(st, 1) != SQLITE_NULL) {
            snprintf(gid, sizeof gid, "%s", sqlite3_column_text(st, 1));
        } else {
            u8 r[16];
            if (gone) continue;  /* made and deleted between two syncs */
            RAND_bytes(r, 16);
            v = hex(r, 16);
            strcpy(gid, v);
            free(v);
            x(s->db, "UPDATE sync SET gid=? WHERE id=?", "ti", gid, (sqlite3_int64)id);
        }
        if (gone) {
            v = strdup("-");
        } else {
            const char *kind = (const char *)sqlite3_column_text(st, 2);
            u8 *d = dec(e, s, id, st, 3, &dn), *t = d ? dec(e, s, id, st, 4, &tn) : NULL, *c = NULL;
            if (!t) { free(d); break; }
            int kl = strlen(kind) + 1, n = kl + 4 + tn + dn;
            u8 *pt = malloc(n);
            memcpy(pt, kind, kl);
            for (int i = 0; i < 4; i++) pt[kl + i] = tn >> (24 - 8 * i);
            memcpy(pt + kl + 4, t, tn);
            memcpy(pt + kl + 4 + tn, d, dn);
            c = seal(gk, gid, pt, n);
            v = c ? hex(c, n + 28) : strdup("-");
            OPENSSL_cleanse(pt, n);
            free(pt); free(d); free(t); free(c);
        }
        line = malloc(strlen(gid) + strlen(v) + 2);
        sprintf(line, "%s %s", gid, v);
        put(b, "r", line);
        free(line); free(v);
    }
    sqlite3_finalize(st);
}

/* stores one record pulled from the server */
static void apply(S *s, const u8 *gk, const char *gid, const char *blob) {
    sqlite3_stmt *st = q(s->db, "SELECT id FROM sync WHERE gid=?", "t", gid);
    sqlite3_int64 id = st && sqlite3_step(st) == SQLITE_ROW ? sqlite3_column_int64(st, 0) : 0;
    int n = 0, m = 0, kl, tn;
    sqlite3_finalize(st);
    if (!strcmp(blob, "-")) {
        x(s->db, "DELETE FROM records WHERE id=?", "i", id);
        x(s->db, "DELETE FROM sync WHERE id=?", "i", id);
        return;
    }
    u8 *c = unhex(blob, &n), *pt = c ? unseal(gk, gid, c, n, &m) : NULL;
    free(c);
    if (!pt) return;  /* sealed with another group key */
    kl = strnlen((char *)pt, m) + 1;
    tn = kl + 4 <= m ? pt[kl] << 24 | pt[kl + 1] << 16 | pt[kl + 2] << 8 | pt[kl + 3] : -1;
    if (tn >= 0 && kl + 4 + tn <= m) {
        if (id) {
            x(s->db, "UPDATE records SET kind=? WHERE id=?", "ti", pt, id);
        } else if (x(s->db, "INSERT INTO records(kind) VALUES(?)", "t", pt) > 0) {
            id = sqlite3_last_insert_rowid(s->db);
            x(s->db, "INSERT INTO sync(id, gid, dirty) VALUES(?,?,0)", "it", id, gid);
        }
        if (id) save(s, id, pt + kl + 4 + tn, m - kl - 4 - tn, (char *)pt + kl + 4, tn);
    }
    OPENSSL_cleanse(pt, m);
    free(pt);
}

/* ================= calls to the sync backend ================= */
/* register this device (or the backup) with the sign-in ticket; the account's first device
 * is approved at once and makes the group key */
JNIEXPORT jboolean F(w)(JNIEnv *e, jobject o, jlong h, jstring jtk) {
    LOCK;
    S *s = need(e, h);
    if (!s) return 0;
    int idn = 0;
    u8 *id = kvget(s->db, "identity_id", &idn), *name = kvget(s->db, "name", NULL), priv[32], pub[32], gk[32];
    char *tk = js(e, jtk), *r = NULL;
    Buf b = {0};
    if (id && name && RAND_bytes(priv, 32) == 1 && xpub(priv, pub)) {
        put(&b, "tk", tk);
        puthex(&b, "id", id, idn);
        put(&b, "name", (char *)name);
        puthex(&b, "pub", pub, 32);
        r = req(e, s, "register", &b, 0, NULL);
    } else {
        thr(e, "PamException", "the vault identity is missing");
    }
    char *tok = r ? val(r, "tok") : NULL, *code = r ? val(r, "code") : NULL, *ap = r ? val(r, "approved") : NULL;
    char *dev = id ? hex(id, idn) : NULL, *ph = hex(pub, 32);
    int ok = tok && code;
    if (ok) {
        forget(s);
        ok = kvput(s->core, "dev", dev, -1) > 0 && kvput(s->core, "tok", tok, -1) > 0 && kvput(s->core, "code", code, -1) > 0
             && kvput(s->core, "pub", ph, -1) > 0 && keep(s, "priv", priv) && kvput(s->core, "sync_registered", "1", 1) > 0;
        if (ok && ap && *ap == '1' && RAND_bytes(gk, 32) == 1 && keep(s, "gk", gk)) kvput(s->core, "sync_authorized", "1", 1);
        if (!ok) thr(e, "PamException", "cannot store the sync state");
    } else if (r) {
        thr(e, "FflException", "bad answer to register");
    }
    OPENSSL_cleanse(priv, 32); OPENSSL_cleanse(gk, 32);
    free(id); free(name); free(tk); free(r); free(tok); free(code); free(ap); free(dev); free(ph);
    return ok;
}

/* unregister this device; a device the server no longer knows is forgotten as well */
JNIEXPORT jboolean F(x)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    Buf b = {0};
    char *r = s && auth(e, s, &b) ? req(e, s, "unregister", &b, 403, NULL) : NULL;
    if (s && (r || !(*e)->ExceptionCheck(e))) forget(s);
    free(r);
    return r != NULL;
}

/* sync: push the local changes, pull the others; a pending device picks up its wrapped group key */
JNIEXPORT jboolean F(aa)(JNIEnv *e, jobject o, jlong h, jstring name) {
    LOCK;
    S *s = need(e, h);
    u8 gk[32], priv[32];
    int approved = 0;
    for (int round = 0; s && round < 2; round++) {
        int had = secret(s, "gk", gk);
        char *since = cs(s, "since"), *r, *ap, *w;
        Buf b = {0};
        put(&b, "since", since ? since : "0");
        free(since);
        if (had) pushes(e, s, gk, &b);
        if ((*e)->ExceptionCheck(e)) { free(b.p); break; }
        if (!auth(e, s, &b)) break;
        if (!(r = req(e, s, "sync", &b, 403, "AccessDeniedException"))) {
            if ((*e)->ExceptionCheck(e) && (*e)->IsInstanceOf(e, (*e)->ExceptionOccurred(e), (*e)->FindClass(e, PKG "exception/AccessDeniedException")))
                forget(s);
            break;
        }
        approved = (ap = val(r, "approved")) && *ap == '1';
        if (approved && !had) {
            w = val(r, "wrap");
            approved = w && secret(s, "priv", priv) && unwrap(priv, w, gk) && keep(s, "gk", gk)
                       && kvput(s->core, "sync_authorized", "1", 1) > 0;
            OPENSSL_cleanse(priv, 32);
            free(w);
        }
        if (approved) {
            const char *p = r;
            char *v, *now = val(r, "now");
            sqlite3_exec(s->db, "BEGIN", NULL, NULL, NULL);
            if (had) x(s->db, "UPDATE sync SET dirty=0 WHERE dirty=1", NULL);
            x(s->db, "DELETE FROM sync WHERE id NOT IN (SELECT id FROM records)", NULL);
            while ((v = fld(&p, "r"))) {
                char *sp = strchr(v, ' ');
                if (sp) { *sp = 0; apply(s, gk, v, sp + 1); }
                free(v);
            }
            sqlite3_exec(s->db, "COMMIT", NULL, NULL, NULL);
            kvput(s->core, "since", now, -1);
            free(now);
        }
        free(ap); free(r);
        if (had || !approved) break;  /* a new member pushes its own records in a second round */
    }
    OPENSSL_cleanse(gk, 32);
    return approved;
}

static jobjectArray ids(JNIEnv *e, jlong h, const char *op) {
    LOCK;
    S *s = get(e, h);
    Buf b = {0};
    char *r = s && auth(e, s, &b) ? req(e, s, op, &b, 0, NULL) : NULL;
    jobjectArray a = r ? idlist(e, r) : NULL;
    free(r);
    return a;
}

/* devices awaiting approval (ab) and authorised ones, "bak-..." being backups (ac) */
JNIEXPORT jobjectArray F(ab)(JNIEnv *e, jobject o, jlong h, jstring name) { return ids(e, h, "pending"); }
JNIEXPORT jobjectArray F(ac)(JNIEnv *e, jobject o, jlong h) { return ids(e, h, "devices"); }

/* approve a device: key = its identity id, data = its public key */
JNIEXPORT jboolean F(ad)(JNIEnv *e, jobject o, jlong h, jstring id, jstring info, jbyteArray key, jbyteArray data, jstring name) {
    LOCK;
    S *s = need(e, h);
    int kn, pn, ok = 0;
    u8 *k = jb(e, key, &kn), *pk = jb(e, data, &pn);
    char *t = hex(k, kn);
    if (s && pn == 32) ok = approve_(e, s, t, pk);
    else if (s) thr(e, "FflException", "bad device public key");
    free(k); free(pk); free(t);
    return ok;
}

/* reject a pending device or remove an authorised one */
JNIEXPORT jboolean F(ae)(JNIEnv *e, jobject o, jlong h, jstring id, jstring info, jbyteArray key, jbyteArray data) {
    LOCK;
    S *s = get(e, h);
    int kn;
    u8 *k = jb(e, key, &kn);
    char *t = hex(k, kn), *r = NULL;
    Buf b = {0};
    if (s && auth(e, s, &b)) { put(&b, "target", t); r = req(e, s, "remove", &b, 0, NULL); }
    free(k); free(t); free(r);
    return r != NULL;
}

/* the pairing confirmation code the server gave at registration */
JNIEXPORT jstring F(i)(JNIEnv *e, jobject o, jlong h) {
    LOCK;
    S *s = get(e, h);
    char *c = s ? cs(s, "code") : NULL;
    jstring r = c ? (*e)->NewStringUTF(e, c) : NULL;
    free(c);
    return r;
}

/* authorise the backup identity (the backup vault's session) */
JNIEXPORT jboolean F(af)(JNIEnv *e, jobject o, jlong h, jlong backup) {
    LOCK;
    S *s = need(e, h), *bk = s ? get(e, backup) : NULL;
    int pn = 0, ok = 0;
    char *dev = bk ? cs(bk, "dev") : NULL, *ph = bk ? cs(bk, "pub") : NULL;
    u8 *pk = ph ? unhex(ph, &pn) : NULL;
    if (pk && dev && pn == 32) ok = approve_(e, s, dev, pk);
    else if (bk) thr(e, "FflException", "backup identity not registered");
    free(dev); free(ph); free(pk);
    return ok;
}

/* send the backup to the account's e-mail: the backup's password login and its sealed private
 * key go to the server, which mails a restore link; the second argument does not leave the device */
JNIEXPORT jboolean F(ag)(JNIEnv *e, jobject o, jlong backup, jstring email) {
    LOCK;
    S *s = get(e, backup);
    sqlite3_stmt *st = s ? q(s->db, "SELECT salt, wrapped FROM logins WHERE label='PASSWORD'", NULL) : NULL;
    int pn = 0;
    u8 *priv = s ? kvget(s->core, "priv", &pn) : NULL;
    char *r = NULL;
    Buf b = {0};
    if (st && priv && sqlite3_step(st) == SQLITE_ROW) {
        puthex(&b, "salt", sqlite3_column_blob(st, 0), sqlite3_column_bytes(st, 0));
        puthex(&b, "login", sqlite3_column_blob(st, 1), sqlite3_column_bytes(st, 1));
        puthex(&b, "priv", priv, pn);
        if (auth(e, s, &b)) r = req(e, s, "backup", &b, 0, NULL);
    } else if (s) {
        free(b.p);
        thr(e, "FflException", "backup identity not registered");
    }
    sqlite3_finalize(st);
    free(priv); free(r);
    return r != NULL;
}

/* restore from the e-mailed backup: the link's code fetches the backup, the password opens it,
 * and as the backup identity this device approves itself. A code unknown to this account throws
 * RestoreInvalidEmailException, a wrong password returns false. */
JNIEXPORT jboolean F(ah)(JNIEnv *e, jobject o, jlong h, jstring jpw, jstring jcode) {
    LOCK;
    S *s = need(e, h);
    Buf b = {0};
    char *pw = js(e, jpw), *code = js(e, jcode), *r = NULL;
    if (s && auth(e, s, &b)) { put(&b, "code", code); r = req(e, s, "restore", &b, 404, "RestoreInvalidEmailException"); }
    char *bid = r ? val(r, "dev") : NULL, *btok = r ? val(r, "tok") : NULL, *w = r ? val(r, "wrap") : NULL, *f[3];
    char *dev = s ? cs(s, "dev") : NULL, *ph = s ? cs(s, "pub") : NULL;
    const char *names[3] = {"salt", "login", "priv"};
    u8 *v[3] = {NULL, NULL, NULL}, kek[32], gk[32], *vkb = NULL, *privb = NULL, *pub = NULL;
    int n[3] = {0, 0, 0}, m = 0, pn = 0, ok = 0;
    for (int i = 0; i < 3; i++) { f[i] = r ? val(r, names[i]) : NULL; v[i] = f[i] ? unhex(f[i], &n[i]) : NULL; free(f[i]); }
    if (r && v[0] && v[1] && v[2] && bid && btok && w && dev && ph && (pub = unhex(ph, &pn)) && pn == 32) {
        kdf(pw, v[0], n[0], ITER, kek);
        vkb = unseal(kek, "PASSWORD", v[1], n[1], &m);
        privb = vkb && m == 32 ? unseal(vkb, "priv", v[2], n[2], &m) : NULL;
        if (privb && m == 32 && unwrap(privb, w, gk)) {
            Buf a = {0};
            put(&a, "dev", bid);
            put(&a, "tok", btok);
            ok = approve(e, s, &a, dev, pub, gk) && keep(s, "gk", gk) && kvput(s->core, "sync_authorized", "1", 1) > 0;
        } else if (privb) {
            thr(e, "CryptoException", "the backup cannot be opened");
        }
    } else if (r) {
        thr(e, "FflException", "bad answer to restore");
    }
    OPENSSL_cleanse(kek, 32); OPENSSL_cleanse(gk, 32);
    if (vkb) OPENSSL_cleanse(vkb, 32);
    if (privb) OPENSSL_cleanse(privb, 32);
    for (int i = 0; i < 3; i++) free(v[i]);
    free(pw); free(code); free(r); free(bid); free(btok); free(w); free(dev); free(ph); free(vkb); free(privb); free(pub);
    return ok;
}

/* transfer the group key to a host (a device of the account, by name or id) */
JNIEXPORT jboolean F(ar)(JNIEnv *e, jobject o, jlong h, jstring jhost) {
    LOCK;
    S *s = need(e, h);
    Buf b = {0};
    char *host = js(e, jhost), *r = s && auth(e, s, &b) ? req(e, s, "devices", &b, 0, NULL) : NULL, *v;
    const char *p = r;
    int ok = 0, found = 0;
    while (r && !found && (v = fld(&p, "d"))) {
        char id[65] = "", pub[65] = "";
        int off = 0, pn = 0;
        sscanf(v, "%64s %*s %64s %n", id, pub, &off);
        if ((found = !strcmp(id, host) || !strcmp(v + off, host))) {
            u8 *pk = unhex(pub, &pn);
            ok = pk && pn == 32 && approve_(e, s, id, pk);
            free(pk);
        }
        free(v);
    }
    if (r && !found) thr(e, "FflException", "unknown host");
    free(host); free(r);
    return ok;
}
