/*
 * Unchecked exception with two fixed messages, the second prefixed with the caller's text.
 */
package com.callaren.common.utils.permission;

final class ManifestPermissionException extends RuntimeException {
    ManifestPermissionException() {
        super("No permissions are registered in the manifest file");
    }

    ManifestPermissionException(String caller) {
        super(caller + ": Permissions are not registered in the manifest file");
    }
}
