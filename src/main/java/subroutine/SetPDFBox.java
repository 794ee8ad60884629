/*
 * Wraps a few PDFBox steps used to build documents: adding a sized page, computing x positions
 * that centre or right-align a string from its font metrics, and encrypting a document with fixed
 * permissions.
 */
package subroutine;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

public class SetPDFBox {

	/**
	 * Appends a new unrotated page whose media box runs from (0,0) to (Hsize, Vsize) in PDF
	 * points, and returns that same page object for drawing.
	 */
	public PDPage addNewPage(PDDocument document, float Hsize, float Vsize) {
		PDPage page = new PDPage();
		PDRectangle pageSize = new PDRectangle();

		pageSize.setLowerLeftX(0);
		pageSize.setLowerLeftY(0);
		pageSize.setUpperRightX(Hsize);
		pageSize.setUpperRightY(Vsize);

		document.addPage(page);
		page.setRotation(0);
		page.setMediaBox(pageSize);
		return page;
	}

	/**
	 * Font widths come in thousandths per point of size, so a string 5000 units wide at size 10 is
	 * 50 points; with txtHsize 300 as the centre line, the start x is 300 - 25 = 275.
	 */
	public float getCenterPos(String txtVal, PDFont txtFont, int txtSize, float txtHsize) {
		float pdHsize = 0;
		try {
			pdHsize = txtFont.getStringWidth(txtVal) * txtSize / 1000;
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot measure text width: " + txtVal, e);
		}
		return (txtHsize - pdHsize / 2);
	}

	/**
	 * Here txtHsize is the right edge, so that same 50-point string ending at 500 starts at 450.
	 */
	public float getRightPos(String txtVal, PDFont txtFont, int txtSize, float txtHsize) {
		float pdHsize = 0;
		try {
			pdHsize = txtFont.getStringWidth(txtVal) * txtSize / 1000;
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot measure text width: " + txtVal, e);
		}
		return (txtHsize - pdHsize);
	}

	public String setSecure(PDDocument doc, String userPW) throws IOException {
		String ownerPW = "OWNER_PASSWORD_PLACEHOLDER";

		AccessPermission permission = new AccessPermission();
		StandardProtectionPolicy SPPolicy = new StandardProtectionPolicy(ownerPW, userPW, permission);

		permission.setCanPrint(true);
		permission.setCanExtractContent(true);
		permission.setCanFillInForm(true);
		permission.setCanAssembleDocument(false);
		permission.setCanExtractForAccessibility(false);
		permission.setCanModify(false);
		permission.setCanModifyAnnotations(false);
		// setReadOnly runs after every flag is set because it freezes the permission object
		// against later setters.
		permission.setReadOnly();

		SPPolicy.setPreferAES(true);
		SPPolicy.setEncryptionKeyLength(128);
		SPPolicy.setPermissions(permission);

		doc.protect(SPPolicy);
		return (userPW);
	}
}
