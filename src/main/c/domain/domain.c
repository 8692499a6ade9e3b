/*
 * libdomain: PackageUtils.stripDomainNative(String domain, boolean removeSubdomainOnly).
 *
 * Turns a URL or host name into its registrable domain: the public suffix plus one label
 * ("https://accounts.example.co.uk/login" -> "example.co.uk", "m.example.com" -> "example.com").
 * Scheme, user info, port, path, query and fragment are dropped, the host is lower-cased.
 * removeSubdomainOnly is true for getAliasedDomain, whose callers also pass Android package
 * names: a name that reads as a reversed host ("com.blizzard.bma") is turned round first
 * ("blizzard.com"). With false (stripDomain, the address bar text of a browser) it never is.
 * IP addresses and names with fewer labels than the suffix needs come back as they are.
 */
#include <jni.h>
#include <ctype.h>
#include <stdlib.h>
#include <string.h>

/* Public suffixes of two labels; any other suffix is taken to be the last label alone. */
static const char *const SUFFIXES[] = {
    "co.uk", "org.uk", "ac.uk", "gov.uk", "me.uk", "net.uk", "ltd.uk", "plc.uk", "sch.uk", "nhs.uk",
    "com.au", "net.au", "org.au", "edu.au", "gov.au", "asn.au", "id.au",
    "co.nz", "org.nz", "net.nz", "ac.nz", "govt.nz", "co.jp", "ne.jp", "or.jp", "ac.jp", "go.jp",
    "co.kr", "or.kr", "ne.kr", "com.cn", "net.cn", "org.cn", "gov.cn", "edu.cn",
    "com.hk", "com.tw", "com.sg", "com.my", "com.ph", "com.vn", "com.pk", "com.bd",
    "co.in", "net.in", "org.in", "firm.in", "gen.in", "ind.in", "co.id", "or.id", "co.th", "in.th",
    "com.br", "net.br", "org.br", "gov.br", "com.mx", "com.ar", "com.co", "com.pe", "com.ve",
    "com.uy", "com.ec", "com.tr", "com.ua", "com.pl", "com.gr", "com.cy", "com.mt", "com.es",
    "co.at", "or.at", "co.za", "org.za", "co.il", "org.il", "com.eg", "com.sa", "com.ng", "co.ke",
    NULL
};

/* Top-level labels a package name starts with even when it ends in a two-letter label. */
static const char *const GENERIC[] = {
    "com", "net", "org", "edu", "gov", "mil", "int", "info", "biz", "app", "dev", NULL
};

static int in_list(const char *const *list, const char *s, size_t n) {
    for (; *list; list++) {
        if (strlen(*list) == n && strncmp(*list, s, n) == 0) {
            return 1;
        }
    }
    return 0;
}

static int is_tld(const char *s, size_t n) {
    return in_list(GENERIC, s, n) || (n == 2 && isalpha((unsigned char) s[0]) && isalpha((unsigned char) s[1]));
}

/* Cuts the URL in buf down to its lower-cased host, in place. */
static void to_host(char *buf) {
    char *p = buf, *s = strstr(buf, "://"), *end;
    while (isspace((unsigned char) *p)) p++;
    if (s) p = s + 3;
    end = p + strcspn(p, "/?#\\ \t\r\n");
    *end = '\0';
    if ((s = strrchr(p, '@'))) p = s + 1;
    if (*p != '[' && (s = strchr(p, ':'))) *s = '\0';
    memmove(buf, p, strlen(p) + 1);
    for (p = buf; *p; p++) *p = (char) tolower((unsigned char) *p);
    if ((end = buf + strlen(buf)) > buf && end[-1] == '.') end[-1] = '\0';
}

/* Turns "com.blizzard.bma" into "bma.blizzard.com" when it reads as a package name. */
static void unreverse(char *host) {
    size_t len = strlen(host), first = strcspn(host, ".");
    char *last = strrchr(host, '.'), *out, *o;
    size_t i, j;
    if (!last || !is_tld(host, first)) return;
    last++;
    if (is_tld(last, strlen(last)) && !in_list(GENERIC, host, first)) return;
    out = o = malloc(len + 1);
    if (!out) return;
    for (i = len; i > 0; i = j) {
        for (j = i; j > 0 && host[j - 1] != '.'; j--) ;
        memcpy(o, host + j, i - j);
        o += i - j;
        if (j > 0) { *o++ = '.'; j--; }
    }
    *o = '\0';
    memcpy(host, out, len + 1);
    free(out);
}

/* Returns where the registrable domain starts in host. */
static const char *registrable(const char *host) {
    const char *dots[3] = {NULL, NULL, NULL}; /* the last three dots, nearest the end first */
    const char *p, *suffix;
    int n = 0, keep;
    if (!*host || *host == '[' || strspn(host, "0123456789.") == strlen(host)) return host;
    for (p = host + strlen(host); p > host; p--) {
        if (p[-1] == '.' && n < 3) dots[n++] = p - 1;
    }
    if (n == 0) return host;
    suffix = n >= 2 ? dots[1] + 1 : host;
    keep = in_list(SUFFIXES, suffix, strlen(suffix)) ? 2 : 1; /* dots kept */
    return n > keep ? dots[keep] + 1 : host;
}

JNIEXPORT jstring JNICALL
Java_com_avast_android_passwordmanager_core_utils_PackageUtils_stripDomainNative(
        JNIEnv *env, jobject self, jstring domain, jboolean removeSubdomainOnly) {
    const char *in;
    char *buf;
    jstring result;
    (void) self;
    if (domain == NULL) return NULL;
    in = (*env)->GetStringUTFChars(env, domain, NULL);
    if (in == NULL) return NULL;
    buf = strdup(in);
    (*env)->ReleaseStringUTFChars(env, domain, in);
    if (buf == NULL) return NULL;
    to_host(buf);
    if (removeSubdomainOnly) unreverse(buf);
    result = (*env)->NewStringUTF(env, registrable(buf));
    free(buf);
    return result;
}
