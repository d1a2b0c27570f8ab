package fr.bravotro.crazypimp.client;

/**
 * Emplacement d'une carte dans BinderScreen : sa zone à l'écran et son numéro de carte (1 à 100).
 */
class CardSlot {
    final int x, y, width, height, index;

    CardSlot(int x, int y, int width, int height, int index) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.index = index;
    }

    boolean isHovered(double mx, double my) {
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }
}
