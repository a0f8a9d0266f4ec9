/*
 * Unchecked exception that only carries a detail message, handed straight to RuntimeException.
 */
package amazon.eaglepeak.annuity_calculator;

public class TreeConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TreeConfigurationException(String detailMessage) {
		super(detailMessage);
	}

}
