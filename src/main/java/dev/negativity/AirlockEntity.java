/*
 * Drives an airlock door as a five-mode state machine. It stays sealed until a non-spectator
 * player comes within 6 blocks of the middle panel row, then vents for 30 ticks, opens over 20
 * ticks and removes the panels. It stays open until players leave, then closes and puts the panels
 * back. The server makes every mode change and saves mode, progress and timer. The client only
 * steps progress from the mode it receives in update packets, and previous holds last tick's
 * progress for interpolation.
 */
package dev.negativity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class AirlockEntity extends class_2586 {
	public enum Mode { SEALED, VENTING, OPENING, OPEN, CLOSING }

	public Mode mode = Mode.SEALED;
	/**
	 * Runs from 0 (closed) to 20 (fully open); every writer clamps to that range.
	 */
	public int progress;
	public int previous;
	/**
	 * Counts down the venting ticks, starting from 30.
	 */
	public int timer;

	public AirlockEntity(class_2338 pos, class_2680 state) {
		super(Negativity.AIRLOCK_ENTITY, pos, state);
	}

	/**
	 * Covers x from -1 to 1 and y from 4 to 2 below the control block, with z unchanged. For
	 * example, a control block at (10, 70, 5) gives x 9..11, y 66..68 and z 5.
	 */
	public static java.util.List<class_2338> panels(class_2338 control) {
		java.util.ArrayList<class_2338> out = new java.util.ArrayList<>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -4; y <= -2; y++) {
				out.add(control.method_10069(x, y, 0));
			}
		}
		return out;
	}

	/**
	 * Spans exactly the nine panel cells, from corner (-1, -4, 0) to (2, -1, 1), grown by 0.2 on
	 * every side so that a player pressed against the doorway counts as inside it.
	 */
	public class_238 threshold() {
		return new class_238(field_11867.method_10069(-1, -4, 0),
			field_11867.method_10069(2, -1, 1)).method_1014(0.2);
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, AirlockEntity airlock) {
		// Saved before any change on either side, so previous and progress differ by at most one
		// step.
		airlock.previous = airlock.progress;
		if (world.field_9236) {
			// The client mirrors only the animation; it never changes mode.
			if (airlock.mode == Mode.OPENING) {
				airlock.progress = Math.min(20, airlock.progress + 1);
			} else if (airlock.mode == Mode.CLOSING) {
				airlock.progress = Math.max(0, airlock.progress - 1);
			}
			return;
		}

		class_3218 serverWorld = (class_3218) world;
		// Centre of the block three below, which is the middle panel row.
		class_243 center = class_243.method_24953(pos.method_10087(3));
		// near means a squared distance under 36, so within 6 blocks; occupied means a player's
		// box touches the threshold. Spectators count for neither.
		boolean near = serverWorld.method_18456().stream().anyMatch(player -> !player.method_7325()
			&& player.method_5707(center) < 36.0);
		boolean occupied = serverWorld.method_18456().stream().anyMatch(player -> !player.method_7325()
			&& player.method_5829().method_994(airlock.threshold()));

		switch (airlock.mode) {
			case SEALED -> {
				if (near) {
					airlock.timer = 30;
					airlock.change(serverWorld, Mode.VENTING);
					serverWorld.method_8396(null, pos, net.minecraft.class_3417.field_15102,
						net.minecraft.class_3419.field_15245, 1.0f, 0.55f);
				}
			}
			case VENTING -> {
				// The timer starts at 30, so bursts fire at 30, 25, 20, 15, 10 and 5, six in all,
				// and the door starts opening on the 30th tick when the timer reaches 0.
				if (airlock.timer % 5 == 0) {
					serverWorld.method_14199(net.minecraft.class_2398.field_11204, pos.method_10263() + 0.5,
						pos.method_10264() - 2, pos.method_10260() + 1, 5, 1.1, 0.5, 0.1, 0.035);
				}
				if (--airlock.timer <= 0) {
					airlock.change(serverWorld, Mode.OPENING);
					serverWorld.method_8396(null, pos, net.minecraft.class_3417.field_15134,
						net.minecraft.class_3419.field_15245, 0.65f, 0.65f);
				}
			}
			case OPENING -> {
				// The panels stay solid for the whole animation and are removed only once progress
				// reaches 20.
				airlock.progress = Math.min(20, airlock.progress + 1);
				if (airlock.progress == 20) {
					airlock.removePanels(serverWorld);
					airlock.change(serverWorld, Mode.OPEN);
				}
			}
			case OPEN -> {
				// Uses a wider 8-block radius (squared 64) than near, so a player just outside 6
				// blocks still keeps the door open.
				boolean nearby = serverWorld.method_18456().stream()
					.anyMatch(player -> !player.method_7325() && player.method_5707(center) < 64.0);
				if (!nearby && !occupied && airlock.clearForClosing(serverWorld)) {
					airlock.change(serverWorld, Mode.CLOSING);
					serverWorld.method_8396(null, pos, net.minecraft.class_3417.field_15228,
						net.minecraft.class_3419.field_15245, 0.65f, 0.65f);
				}
			}
			case CLOSING -> {
				// Any reason to stay open switches back to OPENING, which climbs from the current
				// progress back to 20 instead of restarting.
				if (near || occupied || !airlock.clearForClosing(serverWorld)) {
					airlock.change(serverWorld, Mode.OPENING);
				} else {
					airlock.progress = Math.max(0, airlock.progress - 1);
					if (airlock.progress == 0) {
						// Placement is unconditional, because clearForClosing has just confirmed
						// that each cell is air or already a panel.
						for (class_2338 panel : panels(pos)) {
							serverWorld.method_8501(panel, Negativity.PANEL.method_9564());
						}
						airlock.change(serverWorld, Mode.SEALED);
					}
				}
			}
		}
		// Marks the entity as changed on every server tick, whatever the mode.
		airlock.method_5431();
	}

	/**
	 * Flagging the position to the chunk manager sends an update packet built by method_38235,
	 * which is how clients learn the new mode.
	 */
	private void change(class_3218 serverWorld, Mode next) {
		mode = next;
		serverWorld.method_14178().method_14128(field_11867);
		method_5431();
	}

	/**
	 * Closing requires every cell to be air or a panel, so restoring the wall never overwrites
	 * another block.
	 */
	private boolean clearForClosing(class_3218 serverWorld) {
		return panels(field_11867).stream().allMatch(panel ->
			serverWorld.method_8320(panel).method_26215()
				|| serverWorld.method_8320(panel).method_27852(Negativity.PANEL));
	}

	private void removePanels(class_3218 serverWorld) {
		for (class_2338 panel : panels(field_11867)) {
			if (serverWorld.method_8320(panel).method_27852(Negativity.PANEL)) {
				serverWorld.method_8501(panel, net.minecraft.class_2246.field_10124.method_9564());
			}
		}
	}

	@Override
	protected void method_11007(net.minecraft.class_2487 nbt) {
		super.method_11007(nbt);
		nbt.method_10582("Mode", mode.name());
		nbt.method_10569("Progress", progress);
		nbt.method_10569("Timer", timer);
	}

	@Override
	public void method_11014(net.minecraft.class_2487 nbt) {
		super.method_11014(nbt);
		try {
			// A saved name that matches no Mode leaves the current mode as it is.
			mode = Mode.valueOf(nbt.method_10558("Mode"));
		} catch (IllegalArgumentException ignored) {
		}
		progress = Math.max(0, Math.min(20, nbt.method_10550("Progress")));
		// Set equal to progress so that the first frame after loading does not interpolate from a
		// stale value.
		previous = progress;
		timer = nbt.method_10550("Timer");
	}

	@Override
	public net.minecraft.class_2487 method_16887() {
		// The initial chunk data carries the same fields as a save, so a client that joins
		// mid-animation gets the current mode and progress.
		return method_38244();
	}

	public net.minecraft.class_2622 toUpdatePacket() {
		return net.minecraft.class_2622.method_38585(this);
	}

	@Override
	public net.minecraft.class_2596 method_38235() {
		return toUpdatePacket();
	}
}
