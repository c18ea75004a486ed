/*
 * Describes range-audio control for a room: the mode and the team, the receive range, and the
 * player's position and facing.
 */
package com.taptap.taprtc;

/**
 * Range audio: in TEAM mode only the team hears each other, in WORLD mode everyone within the receive range.
 */
public interface TapRTCRangeAudioCtrl {
    enum RangeAudioMode { WORLD, TEAM }

    /** A position in the game world. */
    final class Position {
        /**
         * Integer world coordinates.
         */
        public final int x, y, z;

        public Position(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /**
         * Returns a new x, y, z array on each call, so callers may change it freely.
         */
        public int[] toArray() {
            return new int[]{x, y, z};
        }
    }

    /** The three axes the player faces, used by the spatializer. */
    final class Forward {
        /**
         * Each axis is a float vector in the same x, y, z order as Position.
         */
        public final Axis axisForward, axisRight, axisUp;

        public Forward(Axis axisForward, Axis axisRight, Axis axisUp) {
            this.axisForward = axisForward;
            this.axisRight = axisRight;
            this.axisUp = axisUp;
        }
    }

    final class Axis {
        public final float x, y, z;

        public Axis(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /**
         * Returns a new x, y, z array on each call.
         */
        public float[] toArray() {
            return new float[]{x, y, z};
        }
    }

    RangeAudioMode getRangeAudioMode();

    TeamID getRangeAudioTeam();

    boolean setRangeAudioMode(RangeAudioMode mode);

    /**
     * Only matters in TEAM mode, where the team id chooses who hears whom.
     */
    boolean setRangeAudioTeam(TeamID teamId);

    boolean updateAudioReceiverRange(int range);

    boolean updateSelfPosition(Position position, Forward forward);
}
