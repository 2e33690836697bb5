/*
 * Declares the contract for a task with a lifecycle: byte mode constants; calls to start, tick,
 * stop, pause, resume, reset and dispose; queries for state, timing and readiness; and links to
 * another task, a ProgressPanel and a ThreadHandle.
 */
package com.mitetec;

public interface Task2 {
   /**
    * Some constants share values: MODE_IDLE and MODE_DEFAULT are 0, MODE_ACTIVE and MODE_ALT are
    * 1, and MODE_START equals MODE_BLOCKED at 3, so a stored byte cannot tell the members of these
    * pairs apart.
    */
   byte MODE_IDLE = 0;
   byte MODE_ACTIVE = 1;
   byte MODE_DEFAULT = 0;
   byte MODE_ALT = 1;
   byte MODE_PAUSED = 2;
   byte MODE_BLOCKED = 3;
   byte MODE_FLEE = 4;
   byte MODE_ATTACK = 5;
   byte MODE_GUARD = 6;
   byte MODE_PATROL = 7;
   byte MODE_DEAD = 8;
   byte MODE_SPECIAL = 9;
   /**
    * One above the highest mode, MODE_SPECIAL at 9.
    */
   byte MODE_MAX = 10;
   byte MODE_START = 3;

   boolean canAttack(WorkspaceController controller, Task2 other);

   boolean canAttackWith(WorkspaceController controller, Task2 other, boolean flag);

   void setTarget(Task2 target);

   int getState();

   void run();

   boolean isAlive();

   void pause();

   void resume();

   void reset();

   PropertyPanel getPath();

   void onStart();

   void onStop();

   void onTick();

   long getStartTime();

   long getEndTime();

   void assignTo(ProgressPanel panel, ThreadHandle handle);

   void setDestination(ThreadHandle handle);

   void setLevel(int level);

   void setLabel(int index, String label);

   void onEnter();

   void onExit();

   void onHit();

   ProgressPanel getLocation();

   void setTimeout(long timeout);

   void setDuration(long duration);

   void dispose();

   boolean isReady();

   void setValue(Object value);

   Object getValue();

   byte getKind();
}
