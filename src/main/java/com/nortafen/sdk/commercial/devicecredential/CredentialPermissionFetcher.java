/*
 * Loads the credential list from the wallet service, then asks the service for each credential's
 * permissions and pairs each permission with its credential. After every pair has arrived, the
 * store's remove step runs once with the complete set, and only then is each permission saved one
 * by one. The value emitted is the credential list exactly as the service returned it, so the
 * permissions are stored purely as a side effect. Any error in listing, fetching or storing is
 * logged and turned into an empty completion.
 */
package com.nortafen.sdk.commercial.devicecredential;

import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.sync.DataSource;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.PermissionStore;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Gets the associated permission types for all credentials and stores each one.
 */
public class CredentialPermissionFetcher implements DataSource<List<DeviceCredential>> {

	/**
	 * Serves both the credential list and the per-credential permission lists.
	 */
	private final CredentialService walletApi;
	private final PermissionStore permissionSync;

	/**
	 * Package-private, so instances come from CredentialPermissionFetcherFactory.
	 */
	CredentialPermissionFetcher(CredentialService walletApi, PermissionStore permissionSync) {
		this.walletApi = walletApi;
		this.permissionSync = permissionSync;
	}

	/**
	 * Reducer that ignores every pair and hands back the seed, so reduce emits one value only
	 * after the last save has run.
	 */
	private static BluetoothState keepResult(BluetoothState state, Pair<DeviceCredential, Permission> deviceCredentialPermissionPair) throws Exception {
		return state;
	}

	private static Pair<DeviceCredential, Permission> pairPermission(DeviceCredential deviceCredential, Permission permission) throws Exception {
		return new Pair<>(deviceCredential, permission);
	}

	/**
	 * An empty permission list for a credential yields no pairs, so that credential adds nothing
	 * to the collected list.
	 */
	private Observable<Pair<DeviceCredential, Permission>> fetchPermission(final DeviceCredential deviceCredential) {
		return walletApi
				.listPermissions(deviceCredential.getId())
				.flatMapObservable(Observable::fromIterable)
				.map(permission -> pairPermission(deviceCredential, permission));
	}

	/**
	 * flatMap merges the per-credential streams, so pair order follows emission order and can
	 * differ from credential order. doOnSuccess runs before flatMapObservable emits, so removal
	 * always finishes before the first save. For example, credentials with 2 and 0 permissions
	 * collect 2 pairs, storePermissions gets both, each is saved, and reduce emits the seed after
	 * the second save. With no credentials the list is empty, all permissions are removed, nothing
	 * is saved and the empty list is returned.
	 */
	private Single<List<DeviceCredential>> fetchAndStorePermissions(final List<DeviceCredential> credentials) {
		return Observable
				.fromIterable(credentials)
				.flatMap(this::fetchPermission)
				.collect(ArrayList<Pair<DeviceCredential, Permission>>::new, List::add)
				.doOnSuccess(this::storePermissions)
				.flatMapObservable(Observable::fromIterable)
				.doOnNext(this::savePermission)
				.reduce(BluetoothState.INSTANCE, CredentialPermissionFetcher::keepResult)
				.map(state -> keepCredentials(credentials, state));
	}

	private static List keepCredentials(List credentials, BluetoothState state) throws Exception {
		return credentials;
	}

	/**
	 * Only the permission half of the pair is saved; the credential itself is not stored here.
	 */
	private void savePermission(Pair<DeviceCredential, Permission> deviceCredentialPermissionPair) throws Exception {
		Permission permission = deviceCredentialPermissionPair.second;
		this.permissionSync.savePermission(permission);
	}

	/**
	 * Two permissions with the same hardware id keep only the later one's id, because HashMap.put
	 * overwrites. An empty list, for example when every credential has zero permissions, calls
	 * removeAllPermissions instead.
	 */
	private void storePermissions(List<Pair<DeviceCredential, Permission>> credentialList) throws Exception {
		if (!credentialList.isEmpty()) {
			Map<String, String> permissionHardwarePair = new HashMap<>();

			for (Pair<DeviceCredential, Permission> credentialPermissionPair : credentialList) {
				permissionHardwarePair.put(credentialPermissionPair.second.getHardwareId(), credentialPermissionPair.second.getId());
			}

			this.permissionSync.removePermissions(permissionHardwarePair);
		} else {
			this.permissionSync.removeAllPermissions();
		}
	}

	/**
	 * Converts the Single so it fits Maybe.flatMap; the result succeeds with the list or errors,
	 * never completes empty.
	 */
	private MaybeSource<List<DeviceCredential>> fetchPermissions(List<DeviceCredential> credentials) throws Exception {
		return this.fetchAndStorePermissions(credentials).toMaybe();
	}

	@Override
	public Maybe<List<DeviceCredential>> get() {
		// If listCredentials completes empty, flatMap is skipped and the result is empty too.
		// Because errors also end as an empty completion, callers see no difference between
		// failure and no data.
		return this.walletApi
				.listCredentials()
				.flatMap(this::fetchPermissions)
				.doOnError(Unilog::debug)
				.onErrorComplete();
	}
}
