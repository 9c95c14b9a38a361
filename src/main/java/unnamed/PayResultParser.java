package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of a payment client result such as
 * resultStatus={9000};memo={};result={...&sign_type="RSA"&sign="..."}: the part before sign_type
 * must verify (SHA1 with RSA) against the Base64 public key from PayResponse.signKey.
 */
final class PayResultParser {

	private String result;

	PayResultParser(String result) {
		this.result = result;
	}

	/** 0 = no signature to check, 1 = signature check failed, 2 = verified. */
	int verify(String signKey) {
		int start = this.result.indexOf("result={");
		int end = this.result.lastIndexOf('}');
		if (start < 0 || end < start + 8) {
			return 0;
		}
		String content = this.result.substring(start + 8, end);
		int signAt = content.indexOf("&sign=\"");
		if (signAt < 0) {
			return 0;
		}
		try {
			String signature = content.substring(signAt + 7, content.indexOf('"', signAt + 7));
			int typeAt = content.indexOf("&sign_type=");
			String signed = content.substring(0, typeAt >= 0 && typeAt < signAt ? typeAt : signAt);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signKey, Base64.DEFAULT)));
			Signature check = Signature.getInstance("SHA1WithRSA");
			check.initVerify(key);
			check.update(signed.getBytes("UTF-8"));
			return check.verify(Base64.decode(signature, Base64.DEFAULT)) ? 2 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
