/*
 * Applies Reversi rules to an 8x8 board read as get(row, column), with a move's y as the row and x
 * as the column. isMovePosible decides whether a move is legal by scanning eight rays out from the
 * empty target cell. doMove repeats the same scans to flip captured chips, then passes the turn,
 * giving it back when the opponent has no legal move. isGameFinish checks only the side to move,
 * while isWinner requires that neither side can move and then compares chip counts.
 */
package org.dalveno.games.reversi;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.ICoordinate;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.abstraction.model.impl.Chip;
import org.dalveno.abstraction.model.impl.Move;
import org.dalveno.abstraction.model.impl.Position;

public class Reversi implements IGame {

    private String myName = "Reversi";
    /**
     * Used only by isHaveNoMove to build a trial move for each cell.
     */
    private Factory myFactory = new Factory();

    /**
     * Returns true only when neither player can move and player holds strictly more chips. A tie
     * gives false to both players, and any player number other than 1 is scored as player 2.
     */
    @Override
    public boolean isWinner(IPosition posit, int player) {
        if (!isHaveNoMove(posit)) return false;
        int n1 = 0, n2 = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (posit.get(i, j) != null) {
                    if (posit.get(i, j).getPlayer() == 1) {
                        n1++;
                    } else {
                        n2++;
                    }
                }
            }
        }
        if (player == 1) {
            if (n1 > n2) return true;
            return false;
        } else {
            if (n2 > n1) return true;
            return false;
        }
    }

    /**
     * Works on a clone so the side to move can be switched there and not on position1. The player
     * must be set before each trial because isMovePosible rejects a move whose player differs from
     * the side to move.
     */
    private boolean isHaveNoMove(IPosition position1) {
        IPosition position = (IPosition) position1.clone();
        for (int i = 0; i < 8; i++) for (int j = 0; j < 8; j++) {
            IMove m = myFactory.initialSimpleMove(i, j, 1);
            position.setPlayer(1);
            if (isMovePosible(position, m)) return false;

            m = myFactory.initialSimpleMove(i, j, 2);
            position.setPlayer(2);
            if (isMovePosible(position, m)) return false;

        }
        return true;
    }

    /**
     * Rejects non-Move objects, off-board cells, occupied cells and moves by a player who is not
     * the side to move. Each ray then walks outward, skipping opponent chips, and stops at an
     * empty cell or the edge. At the first own chip, the inner loop runs its body at most once,
     * returning true only if at least one cell lies between that chip and the target.
     */
    @Override
    public boolean isMovePosible(IPosition posit, IMove m1) {
        if (!(m1 instanceof Move)) return false;
        Move m = (Move) m1;
        if (m.x > 7 || m.x < 0 || m.y < 0 || m.y > 7) return false;
        /**
         * проверка того, что на клетке, куда ставим нет фишки и текущий игрок совпадает с тем, который указан в ходе
         */
        if (posit.get(m.y, m.x) != null) return false;
        if (m.player != posit.getPlayer()) return false;


        // Downward ray: an own chip right next to the target makes h equal m.y + 1, so the inner
        // loop never runs and this direction is dropped.
        for (int h = m.y + 1; h < 8; h++) {
            if (posit.get(h, m.x) == null) break;
            if (posit.get(h, m.x).getPlayer() != m.player) continue;
            for (int i = m.y + 1; i < h; i++) {
                return true;
            }
            break;
        }

        for (int h = m.y - 1; h >= 0; h--) {
            if (posit.get(h, m.x) == null) break;
            if (posit.get(h, m.x).getPlayer() != m.player) continue;
            for (int i = m.y - 1; i > h; i--) {
                return true;
            }
            break;
        }

        for (int l = m.x + 1; l < 8; l++) {
            if (posit.get(m.y, l) == null) break;
            if (posit.get(m.y, l).getPlayer() != m.player) continue;
            for (int i = m.x + 1; i < l; i++) {
                return true;
            }
            break;
        }

        // Example from the opening position with player 1 to play at row 3, column 5: column 4
        // holds player 2 and is skipped, and column 3 holds player 1. Column 4 lies between them,
        // so the move is legal.
        for (int l = m.x - 1; l >= 0; l--) {
            if (posit.get(m.y, l) == null) break;
            if (posit.get(m.y, l).getPlayer() != m.player) continue;
            for (int i = m.x - 1; i > l; i--) {
                return true;
            }
            break;
        }

        // The diagonal rays step both axes by i, and each loop header keeps both indices within
        // 0..7.
        for (int i = 1; (i + m.y < 8) && (i + m.x < 8); i++) {
            if (posit.get(m.y + i, m.x + i) == null) break;
            if (posit.get(m.y + i, m.x + i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                return true;

            }
            break;
        }

        for (int i = 1; m.y - i >= 0 && m.x - i >= 0; i++) {
            if (posit.get(m.y - i, m.x - i) == null) break;
            if (posit.get(m.y - i, m.x - i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                return true;
            }
            break;
        }

        for (int i = 1; (m.y - i >= 0 && m.x + i < 8); i++) {
            if (posit.get(m.y - i, m.x + i) == null) break;
            if (posit.get(m.y - i, m.x + i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                return true;
            }
            break;
        }

        for (int i = 1; (m.y + i < 8 && m.x - i >= 0); i++) {
            if (posit.get(m.y + i, m.x - i) == null) break;
            if (posit.get(m.y + i, m.x - i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                return true;
            }
            break;
        }

        return false;
    }

    /**
     * Throws GameException when the move is illegal. The new chip is placed first. Then, on each
     * ray that reaches an own chip past opponent chips, every cell in between gets a fresh chip of
     * the mover, while a ray that hits an empty cell or the edge flips nothing.
     */
    @Override
    public void doMove(IPosition posit, IMove m1) {
        if (!isMovePosible(posit, m1)) {
            throw new GameException();
        }
        if (!(m1 instanceof Move)) throw new GameException();
        Move m = (Move) m1;
        posit.set(m.y, m.x, new Chip(m.player));
        for (int h = m.y + 1; h < 8; h++) {
            if (posit.get(h, m.x) == null) break;
            if (posit.get(h, m.x).getPlayer() != m.player) continue;
            for (int i = m.y + 1; i < h; i++) {
                posit.set(i, m.x, new Chip(m.player));
            }
            break;
        }

        for (int h = m.y - 1; h >= 0; h--) {
            if (posit.get(h, m.x) == null) break;
            if (posit.get(h, m.x).getPlayer() != m.player) continue;
            for (int i = m.y - 1; i > h; i--) {
                posit.set(i, m.x, new Chip(m.player));
            }
            break;
        }

        for (int l = m.x + 1; l < 8; l++) {
            if (posit.get(m.y, l) == null) break;
            if (posit.get(m.y, l).getPlayer() != m.player) continue;
            for (int i = m.x + 1; i < l; i++) {
                posit.set(m.y, i, new Chip(m.player));
            }
            break;
        }

        for (int l = m.x - 1; l >= 0; l--) {
            if (posit.get(m.y, l) == null) break;
            if (posit.get(m.y, l).getPlayer() != m.player) continue;
            for (int i = m.x - 1; i > l; i--) {
                posit.set(m.y, i, new Chip(m.player));
            }
            break;
        }

        for (int i = 1; (i + m.y < 8) && (i + m.x < 8); i++) {
            if (posit.get(m.y + i, m.x + i) == null) break;
            if (posit.get(m.y + i, m.x + i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                posit.set(m.y + j, m.x + j, new Chip(m.player));
            }
            break;
        }

        for (int i = 1; m.y - i >= 0 && m.x - i >= 0; i++) {
            if (posit.get(m.y - i, m.x - i) == null) break;
            if (posit.get(m.y - i, m.x - i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                posit.set(m.y - j, m.x - j, new Chip(m.player));
            }
            break;
        }

        for (int i = 1; (m.y - i >= 0 && m.x + i < 8); i++) {

            if (posit.get(m.y - i, m.x + i) == null) break;
            if (posit.get(m.y - i, m.x + i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                posit.set(m.y - j, m.x + j, new Chip(m.player));
            }
            break;
        }

        for (int i = 1; (m.y + i < 8 && m.x - i >= 0); i++) {
            if (posit.get(m.y + i, m.x - i) == null) break;
            if (posit.get(m.y + i, m.x - i).getPlayer() != m.player) continue;
            for (int j = 1; j < i; j++) {
                posit.set(m.y + j, m.x - j, new Chip(m.player));
            }
            break;
        }
        // Must run before isGameFinish, which looks only at the side to move.
        changePlayer(posit);
        // if the opponent has no move, the turn goes back
        if (isGameFinish(posit)) changePlayer(posit);

    }

    /**
     * Any player value other than 1 becomes 1, and 1 becomes 2, so the result is always 1 or 2.
     */
    private void changePlayer(IPosition posit) {
        if (posit.getPlayer() == 1) posit.setPlayer(2);else posit.setPlayer(1);
    }




    /**
     * Player 1 takes (3,3) and (4,4) and player 2 takes (4,3) and (3,4), so each colour holds one
     * diagonal of the four centre cells.
     */
    @Override
    public IPosition initialPosition() {

        Position result = new Position(8, 8, 1);
        result.set(3, 3, new Chip(1));
        result.set(4, 4, new Chip(1));
        result.set(4, 3, new Chip(2));
        result.set(3, 4, new Chip(2));
        return result;
    }

    /**
     * True as soon as the side to move has no legal move on any cell, even if the opponent still
     * has one.
     */
    @Override
    public boolean isGameFinish(IPosition posit) {
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                Move m = new Move(i, j, posit.getPlayer());
                if (isMovePosible(posit, m)) {
                    return false;
                }
            }
        return true;
    }

    /**
     * doMove runs on the object returned by clone(), not on posit, and an illegal move surfaces as
     * GameException. The cast requires the clone to be a Position.
     */
    @Override
    public IPosition tryMove(IPosition posit, IMove m) {
        Position result = (Position) posit.clone();
        doMove(result, m);
        return result;
    }

	@Override
	public String getRegulation() {
			return null;
	}

    /**
     * Returns the first cause that applies, in a fixed order: wrong move type, no legal move for
     * the side to move, wrong player, then occupied cell. A move that passes all four gets either
     * the confirmation text or the reason that it flips nothing.
     */
    @Override
    public String whyMoveunPossible(IPosition position, IMove move) {
        if (!(move instanceof Move))
            return " в этой игре ход такого типа невозможен ";
        Move m = (Move) move;
        if (isGameFinish(position))
            return " игра завершена. вы не можете сделать ни одного хода.  ";
        if (position.getPlayer() != m.player)
            return " сейчас ходит другой игрок ";
        if (position.get(m.y, m.x) != null)
            return " вы можете ставить свои фишки только на пустые поля  ";

        if (isMovePosible(position, move))
            return "этот ход возможен";
        return " вы должны перевернуть хотя бы одну фишку соперника ";
    }

    /**
     * Builds a move for the side to move at the given coordinate, so callers must handle the null
     * returned for an illegal one.
     */
    @Override
    public IMove getMove(IPosition position, ICoordinate coordinate) {
        Move move = new Move(coordinate.getY(), coordinate.getX(), position.getPlayer());
        if (isMovePosible(position, move)) {
            return move;
        }
        return null;
    }

    @Override
    public String getName() {
        return myName;
    }

    @Override
    public Intellect initialIntellect() {
         return new RandomReversi();

    }
}
