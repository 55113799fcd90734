/*
 * Reads the signing certificate of the running app and returns its RSA public-key modulus as a
 * decimal string. getSelfSign scans installed packages for the app's own package name, takes its
 * first signature and passes the bytes to parseSignature, which decodes them as X.509.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

/**
 * 获取当前应用的签名
 */
public class SignatureUtils {

    /**
     * 从当前应用的包名中得到签名信息
     * 
     * @param context
     * @return
     */
    public static String getSelfSign(Context context) {
        // Stays empty when no installed package matches the app's name.
        String result = "";
        String pkgName = context.getPackageName();
        List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equals(pkgName)) {
                byte[] sign = info.signatures[0].toByteArray();
                result = parseSignature(sign);
                break;
            }
        }
        return result;
    }

    /**
     * 解析公钥
     * 
     * @param byteArray
     * @return String
     */
    public static String parseSignature(byte[] byteArray) {
        String result = "";
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate)certificateFactory
                    .generateCertificate(new ByteArrayInputStream(byteArray));

            RSAPublicKey key = (RSAPublicKey)x509Certificate.getPublicKey();
            // String concatenation renders the BigInteger modulus in decimal. A certificate that
            // fails to parse leaves the empty string, while a non-RSA key throws
            // ClassCastException, which is not caught.
            result += key.getModulus();
        }
        catch (CertificateException e) {
            e.printStackTrace();
        }
        return result;
    }

}
