/*
 * Reorders a peer's certificate list into a chain that runs from the first certificate up to a
 * certificate held by the trust-root index. Each step takes the last certificate in the result and
 * first asks the index for a trusted signer; if there is none, it looks among the peer
 * certificates not yet used. A self-signed trusted certificate ends the chain successfully. The
 * walk runs at most MAX_SIGNERS steps, and a chain that reaches no trusted certificate ends in
 * SSLPeerUnverifiedException.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Builds a certificate chain from the peer's certificate up to a trusted root. */
public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    // Upper bound on the number of signers followed.
    private static final int MAX_SIGNERS = 9;

    /**
     * Index used to look up a trusted certificate by issuer and signature; it is also the only
     * state compared by equals and hashCode.
     */
    public final TrustRootIndex trustRoots;

    public CertificateChainCleaner(TrustRootIndex trustRoots) {
        this.trustRoots = trustRoots;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // Peer certificates still available as signers; each one is removed once used, so none is
        // appended twice. An empty chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The first certificate always starts the result, whether or not it is trusted.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        chain:
        for (int c = 0; c < MAX_SIGNERS; c++) {
            // Casts to X509Certificate, so a non-X.509 entry throws ClassCastException.
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = trustRoots.findByIssuerAndSignature(toVerify);

            if (trustedCert != null) {
                // Skips adding the trusted certificate only when the lone first certificate is
                // itself that trust root, so it is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }

                // A self-signed trusted certificate ends the chain.
                if (signedBy(trustedCert, trustedCert)) {
                    return result;
                }

                foundTrustedCertificate = true;
            } else {
                // Example: for [leaf, intermediate] with no root for the leaf, this loop finds the
                // intermediate, removes it from the queue and appends it; the next step then asks
                // the index about the intermediate.
                for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                    X509Certificate signingCert = (X509Certificate) i.next();

                    if (signedBy(toVerify, signingCert)) {
                        i.remove();
                        result.add(signingCert);

                        continue chain;
                    }
                }

                // No peer certificate signs this one, but a trusted certificate was already
                // reached, so the chain is accepted as it stands.
                if (foundTrustedCertificate) {
                    return result;
                }

                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that " + "signed " + toVerify);
            }
        }

        // Reached after MAX_SIGNERS (9) steps without a self-signed trusted certificate or a dead
        // end.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Return true if {@code toVerify} is signed by {@code signingCert}.
     *
     * @param toVerify The certificate to be verified.
     * @param signingCert The certificate to verify against.
     * @return true if {@code toVerify} has been signed by {@code signingCert}.
     */
    public final boolean signedBy(X509Certificate toVerify, X509Certificate signingCert) {
        // A mismatched issuer name rejects cheaply, before any signature check.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }

        try {
            // Any GeneralSecurityException from the signature check, such as a bad signature or an
            // unsupported key, is reported as false rather than thrown.
            toVerify.verify(signingCert.getPublicKey());

            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof CertificateChainCleaner)) {
            return false;
        }

        // Two cleaners are equal when their trust-root indexes are equal.
        return ((CertificateChainCleaner) other).trustRoots.equals(trustRoots);
    }

    @Override
    public int hashCode() {
        return trustRoots.hashCode();
    }
}
