package ec.com.cognoware.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;

/**
 * CommonUtilsApi.
 *
 */
public final class CommonUtilsApi {

	private CommonUtilsApi() {
		throw new IllegalStateException("Utility class");
	}

	private static final Logger LOG = LoggerFactory.getLogger(CommonUtilsApi.class);
	/**
	 * Keyed by fully qualified exception class name. Writes go through the synchronized setter,
	 * while reads run without a lock.
	 */
	private static final Map<String, String> EXCEPTION_MESSAGES = new ConcurrentHashMap<>();

	@SuppressWarnings({"java:S6548", "squid:S6548"})
	public static synchronized void setStringStringConcurrentHashMap(Map<String, String> newMessages) {
		// The count is taken before merging, so overlapping keys count twice. With 95 stored and
		// 10 new that overlap 5, 105 > 100 rejects the batch, though only 100 would remain.
		// Nothing is added when it is rejected.
		if (EXCEPTION_MESSAGES.size() + newMessages.size() > MAX_SIZE) {
			throw new IllegalStateException("Exceeded max size for exceptionMessages");
		}
		EXCEPTION_MESSAGES.putAll(newMessages);
	}


	private static final int MAX_SIZE = 100;

	@SuppressWarnings({"java:S6548", "squid:S6548", "java:S6540"})
	public static String getErrorMessage(Throwable exception) {
		String className = exception.getClass().getName();
		Package currentPackage = exception.getClass().getPackage();

		// With no package reported, the lookup goes straight to the table without logging.
		if (currentPackage == null) {
			return EXCEPTION_MESSAGES.getOrDefault(className, CommonMsgConstantsApp.MESSAGE_NOT_FOUND);
		}

		String packageName = currentPackage.getName();
		LOG.debug("Class name {}", className);
		LOG.debug("Package name {}", packageName);

		// The comparison is against the exception's own package, so a matching simple name passes
		// in any package. Subclasses with other names do not pass.
		if (className.equals(packageName + ".GenericException") ||
				className.equals(packageName + ".GenericRuntimeException") ||
				className.equals(packageName + ".NotFoundException") ||
				className.equals(packageName + ".NotFoundRuntimeException") ||
				className.equals(packageName + ".ValidationRuntimeException") ||
				className.equals(packageName + ".ValidationException") ||
				className.equals(packageName + ".ForbiddenRuntimeException") ||
				className.equals(packageName + ".PersistAndValidateRuntimeException")) {
			return exception.getMessage();
		}

		LOG.error("Error no controlado {}", className);
		return EXCEPTION_MESSAGES.getOrDefault(className, CommonMsgConstantsApp.MESSAGE_NOT_FOUND);
	}

	/**
	 * Extracts the technical message from an exception using multiple strategies.
	 * This method handles various exception types and wrapped exceptions to provide
	 * meaningful technical information for debugging and operational support.
	 *
	 * @param exception The exception to extract technical message from (can be null)
	 * @return The technical message if available, null otherwise
	 */
	public static String getTechnicalMessage(Throwable exception) {
		// Inner causes are tried before the exception's own text, so a wrapper's general text
		// gives way to the database or target message underneath.
		if (exception == null) {
			LOG.debug("No exception provided for technical message extraction");
			return null;
		}

		LOG.debug("Extracting technical message from exception: {}", exception.getClass().getName());

		// Strategy 1: Handle Spring DataAccessException by traversing cause chain
		if (exception instanceof DataAccessException dataAccessException) {
			// Spring returns the innermost cause here, or the exception itself when there is none.
			Throwable rootCause = dataAccessException.getMostSpecificCause();
			String message = extractValidMessage(rootCause);
			if (message != null) {
				LOG.debug("Extracted message from DataAccessException root cause");
				return message;
			}
		}

		// Strategy 2: Handle SQLException by checking next exception
		if (exception instanceof SQLException sqlException) {
			// Only the first chained SQLException is checked, not the rest of the getNextException
			// list.
			SQLException nextException = sqlException.getNextException();
			if (nextException != null) {
				String message = extractValidMessage(nextException);
				if (message != null) {
					LOG.debug("Extracted message from SQLException next exception");
					return message;
				}
			}
		}

		// Strategy 3: Unwrap common wrapper exceptions
		Throwable unwrappedException = unwrapException(exception);
		// Identity comparison skips the case where unwrapping handed back the same object, which
		// strategy 5 covers.
		if (unwrappedException != null && unwrappedException != exception) {
			String message = extractValidMessage(unwrappedException);
			if (message != null) {
				LOG.debug("Extracted message from unwrapped exception: {}", unwrappedException.getClass().getName());
				return message;
			}
		}

		// Strategy 4: Try the direct cause as fallback
		if (exception.getCause() != null) {
			String message = extractValidMessage(exception.getCause());
			if (message != null) {
				LOG.debug("Extracted message from exception cause");
				return message;
			}
		}

		// Strategy 5: Try the exception's own message
		String localizedMessage = extractValidMessage(exception);
		if (localizedMessage != null) {
			LOG.debug("Extracted message from exception");
			return localizedMessage;
		}

		// Strategy 6: Deep search through cause chain
		String deepMessage = searchExceptionChain(exception);
		if (deepMessage != null) {
			LOG.debug("Extracted message from deep exception chain search");
			return deepMessage;
		}

		LOG.debug("No technical message available for exception: {}", exception.getClass().getName());
		return null;
	}

	/**
	 * Unwraps common wrapper exceptions to get the actual cause.
	 *
	 * @param exception The exception to unwrap
	 * @return The unwrapped exception, or the original if no unwrapping is needed
	 */
	private static Throwable unwrapException(Throwable exception) {
		// Each known wrapper maps to its inner throwable, keeping the original when that inner
		// throwable is null.
		return switch (exception) {
			case null -> null;
			case InvocationTargetException invocationException -> {
				Throwable target = invocationException.getTargetException();
				yield target != null ? target : exception;
			}
			case ExecutionException executionException -> {
				Throwable cause = executionException.getCause();
				yield cause != null ? cause : exception;
			}
			case UndeclaredThrowableException undeclaredException -> {
				Throwable undeclaredThrowable = undeclaredException.getUndeclaredThrowable();
				yield undeclaredThrowable != null ? undeclaredThrowable : exception;
			}
			case ExceptionInInitializerError initializerError -> {
				Throwable cause = initializerError.getCause();
				yield cause != null ? cause : exception;
			}
			default -> exception;
		};
	}

	/**
	 * Extracts a valid message from an exception, filtering out redundant info.
	 *
	 * @param exception The exception to extract message from
	 * @return The message if valid, null otherwise
	 */
	private static String extractValidMessage(Throwable exception) {
		if (exception == null) {
			return null;
		}

		// Try localized message first
		String message = exception.getLocalizedMessage();
		if (isValidMessage(message, exception)) {
			return message;
		}

		// Try regular message
		message = exception.getMessage();
		if (isValidMessage(message, exception)) {
			return message;
		}

		// No valid message found
		return null;
	}

	/**
	 * Validates if a message is useful and not just the exception class name.
	 *
	 * @param message The message to validate
	 * @param exception The exception that contains the message
	 * @return true if the message is valid and informative
	 */
	private static boolean isValidMessage(String message, Throwable exception) {
		// Whitespace-only text and text equal to the class name, such as "java.io.IOException" or
		// "IOException", are rejected. A wrapper built from a cause that has no message carries
		// the cause's class name, not its own, so it still passes.
		if (message == null || message.trim().isEmpty()) {
			return false;
		}

		if (exception == null) {
			return false;
		}

		String className = exception.getClass().getName();
		String simpleClassName = exception.getClass().getSimpleName();

		return !message.equals(className) && !message.equals(simpleClassName);
	}

	/**
	 * Searches through the exception chain with a depth limit.
	 *
	 * @param exception The initial exception
	 * @return The first valid message found in the chain, or null
	 */
	private static String searchExceptionChain(Throwable exception) {
		if (exception == null) {
			return null;
		}

		Throwable current = exception;
		// At most 10 causes are examined. Only a cause that points to itself stops the loop early;
		// a longer cycle ends at the limit.
		int maxDepth = 10; // Prevent infinite loops with circular references

		for (int depth = 0; depth < maxDepth; depth++) {
			Throwable cause = current.getCause();

			// Stop if we reached the end or if cause is the same as current (circular reference)
			if (cause == null || cause == current) {
				break;
			}

			String message = extractValidMessage(cause);
			if (message != null) {
				return message;
			}

			current = cause;
		}

		return null;
	}

}
